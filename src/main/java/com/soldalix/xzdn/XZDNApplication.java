package com.soldalix.xzdn;

import android.app.Application;

import com.soldalix.xzdn.databean.XHYLocalDataBean;
import com.soldalix.xzdn.utils.CommonUtils;
import com.soldalix.xzdn.utils.UiUtils;

public class XZDNApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UiUtils.init(this);
        // MainActivity stores the parsed xiehouyu list into this bean.
        CommonUtils.sXHYLocalDataBean = new XHYLocalDataBean();
    }
}
