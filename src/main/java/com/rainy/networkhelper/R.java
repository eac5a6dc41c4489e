package com.rainy.networkhelper;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02005b;
    }
    public static final class string {
        public static final int error_no_internet_connection=0x7f0a0011;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0000;

        public static final int AppTheme=0x7f0b0001;

    }
}
