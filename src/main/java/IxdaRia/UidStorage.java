package IxdaRia;

import com.appsflyer.PLhbExn_mushroomb_2;

import common.PrefsUtil;

public class UidStorage {


    public static String getUid() {
        return PrefsUtil.getByKey(PLhbExn_mushroomb_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
    }

    public static long getUidLong() {
        return PrefsUtil.getByKey(PLhbExn_mushroomb_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return PrefsUtil.getByKey(PLhbExn_mushroomb_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
    }
}
