/*
 * Checks ServiceRegistry and HttpRequest together. A service added to the registry is found under
 * HttpService.class, and HttpRequest.create(...).send hands the request to that service's post.
 * The anonymous service records each call in posts. This lets the test assert that a valid request
 * is posted with its joined URL and JSON params, while one without a scheme and with a space-led
 * path records nothing.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.HttpRequest;

/**
 * The service registry: a service is found under its interface's name, and an HttpRequest goes
 * to the registered HttpService.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    private final List<String> posts = new ArrayList<>();

    private final HttpService service = new HttpService() {
        @Override
        public <T> void get(String url, String path, JSONObject params, HttpCallback<T> hcb) {
            // GET calls are prefixed so they would stand apart from posts in the assertion.
            posts.add("GET " + url + path);
        }

        @Override
        public <T> void post(String url, String path, JSONObject params, HttpCallback<T> hcb) {
            posts.add(url + path + " " + params);
        }
    };

    @After
    public void clear() {
        // The registry is a singleton, so its services are cleared after each test.
        ServiceRegistry.getInstance().services.clear();
    }

    @Test
    public void aRequestReachesTheRegisteredHttpServiceAndOneWithAnInvalidUrlDoesNot() {
        ServiceRegistry.getInstance().addService(service);
        assertSame(service, ServiceRegistry.getInstance().getService(HttpService.class));

        // The base URL and path are joined directly, and the added param becomes the JSON body
        // {"name":"a"}.
        HttpRequest.create("https://api.example.com/", "idcard/check").addParam("name", "a").send(null);

        HttpRequest.create("api.example.com", " idcard/check").send(null);
        assertEquals(List.of("https://api.example.com/idcard/check {\"name\":\"a\"}"), posts);
    }
}
