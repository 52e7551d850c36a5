package standin;

import server.standin.UnionServer;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/** Runs a {@link UnionServer} for a test and points the union requests at it. */
public class UnionServerRule extends ExternalResource {
    public UnionServer server;

    @Override
    protected void before() throws IOException {
        server = new UnionServer();
        System.setProperty("union.server", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("union.server");
        server.stop();
    }
}
