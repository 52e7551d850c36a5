/*
 * Sends each statistics event by handing its key and JSON payload straight to
 * EventLogger.logEvent.
 */
package host.client.shell.loader;

import ad.core.util.EventLogger;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqStatisticsLoader;

public class StatisticsLoaderImpl implements QfqStatisticsLoader {

    @Override
    public void send(String key, JSONObject jsonObject) {
        EventLogger.logEvent(key, jsonObject);
    }

}
