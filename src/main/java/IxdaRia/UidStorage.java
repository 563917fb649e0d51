package IxdaRia;

public class UidStorage {


    public static String getUid() {
        return xmQA09h_mushroomb_2.getByKey(ElvoVan_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
    }

    public static long getUidLong() {
        return xmQA09h_mushroomb_2.getByKey(ElvoVan_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return xmQA09h_mushroomb_2.getByKey(ElvoVan_2.getContext(),
                LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
    }
}
