/*
 * Passes event reports to ConfigProvider.reportEvent; the four-argument form sends a null
 * position.
 */
package host.client.shell.loader;

import ad.core.util.ConfigProvider;

import vch.qqf.common.loader.QfqReportEventLoader;

public class ReportEventLoaderImpl implements QfqReportEventLoader {

    @Override
    public void reportEvent(String action, String bg, String ed, String override) {
        reportEvent(null, action, bg, ed, override);
    }

    @Override
    public void reportEvent(String position, String action, String bg, String ed, String override) {
        ConfigProvider.reportEvent(position, action, bg, ed, override);
    }
}
