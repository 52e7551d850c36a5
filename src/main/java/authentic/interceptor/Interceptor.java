/*
 * Contract for one chain step: intercept does its check and calls chain.proceed to continue.
 */
package authentic.interceptor;

/**
 * <p>通用Interceptor 接口</p>
 *
 */
public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        void proceed();
    }
}
