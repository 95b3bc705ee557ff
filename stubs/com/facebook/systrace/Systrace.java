// Stand-in for Facebook's com.facebook.systrace.Systrace: trace sections go to android.os.Trace.
package com.facebook.systrace;

import android.os.Trace;

public class Systrace {
    public static void beginSection(long tag, String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void endSection(long tag) {
        Trace.endSection();
    }
}
