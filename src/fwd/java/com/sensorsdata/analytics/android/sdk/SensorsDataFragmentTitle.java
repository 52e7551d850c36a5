// Placeholder until the SensorsData stand-in of issue 6 lands in stubs/: only the annotation
// app.user.UserCenterFragment carries.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SensorsDataFragmentTitle {
    String title();
}
