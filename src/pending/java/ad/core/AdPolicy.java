package ad.core;

import ad.config.EcpmResult;

public interface AdPolicy {
    interface AdPolicyListener {
        void onSuccess();
        void onError(int code, String msg);
    }

    AdPolicy checkPolicy(String slotId, AdPolicyListener listener);
    AdPolicy checkPolicyAsync(String supplierName, AdPolicyListener supplier);
    AdPolicy removePolicy(String key, AdPolicyListener listener);
    AdPolicy applyPolicy(String key, AdPolicyListener listener);
    AdPolicy reportPolicy(String ecpm, AdPolicyListener listener);
    AdPolicy updatePolicy(String slotId, AdPolicyListener listener);

    boolean isAllowed(String slotId);
    boolean isEnabled(String slotId);
    EcpmResult getEcpm(int configSessionId, String codeId);
    boolean isBlocked(String slotId);
    boolean isExpired(String slotId);
    boolean isReady(String slotId);
    boolean isLoaded(String slotId);
}
