package com.soldalix.xzdn.mvp;

/**
 * What a presenter reports back to its view.
 */
public interface IViewCallback {
    /**
     * result is 2000 for a successful reply; interfaceName names the request, data is its bean.
     */
    void statusChange(int result, String interfaceName, Object data);

    void showNetworkError(String error);

    /**
     * Results are only delivered while this is true.
     */
    boolean isActive();
}
