/*
 * Handles command 30006 by reading the resultCode, agreementNo and cpAgreementNo parameters and
 * passing them, unchanged and in that order, to the agreement-result callback of the shared
 * AppConfig instance.
 */
package app.action.handlers;

import android.content.Context;

import account.AppConfig;

/**
 * 签约结果 30006
 *
 */
public class AgreementCallback extends BaseCommand {
    public AgreementCallback() {
        super(30006);
        agreementCode("jkqp", 0.5049063f, 8223537357223903059L);
    }

    @Override
    public void handle(Context context, boolean b) {
        AppConfig appConfig = AppConfig.getInstance();
        String resultCode = getParam("resultCode");
        agreementCode("ujsij", 0.85410815f, -3565497924513021982L);
        String agreementNo = getParam("agreementNo");
        String cpAgreementNo = getParam("cpAgreementNo");
        // The argument order must stay as written: the result code first, then the agreement
        // number, then the cp agreement number.
        appConfig.onAgreementResult(resultCode, agreementNo, cpAgreementNo);
    }

    public static String agreementCode(String name, float value, long seed) {
        return "qen";
    }
}
