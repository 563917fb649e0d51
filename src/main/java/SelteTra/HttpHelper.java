package SelteTra;

import IxdaRia.ElvoVan_2;

import java.io.IOException;

import wellaNo.I7pAt8w_mushroomb_2;
import wellaNo.JCWElpP_mushroomb_2;
import wellaNo.VV5wjOa_mushroomb_2;
import wellaNo.WFY8uRl_mushroomb_2;
import wellaNo.IxdaRia_2;
import wellaNo.nQfmM6h_mushroomb_2;
import wellaNo.nroWcsu_mushroomb_2;

public class HttpHelper {

    public static void getAsync(String url, final I7pAt8w_mushroomb_2 callback) {
        try {
            VV5wjOa_mushroomb_2 client = new VV5wjOa_mushroomb_2();
            WFY8uRl_mushroomb_2 request = new WFY8uRl_mushroomb_2.LIg74Ea_mushroomb_2()
                    .ahFQ3oA_mushroomb(url)
                    .SO4jmj0_mushroomb();
            client.SolreRo(request).LIg74Ea_mushroomb(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String fetchBody(String url) {
        String respStr = null;
        try {
            VV5wjOa_mushroomb_2 client = new VV5wjOa_mushroomb_2();

            WFY8uRl_mushroomb_2 request = new WFY8uRl_mushroomb_2.LIg74Ea_mushroomb_2()
                    .ahFQ3oA_mushroomb(url)
                    .SO4jmj0_mushroomb();

            try (nQfmM6h_mushroomb_2 response = client.SolreRo(request).ZKhYuNt_mushroomb()) {
                respStr = response.kOVhVgI_mushroomb().string();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + url + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
    }

    public static String postBody(String url, String params) {
        String respStr = null;
        try {
            VV5wjOa_mushroomb_2 client = new VV5wjOa_mushroomb_2();

            final JCWElpP_mushroomb_2 mediaType
                    = JCWElpP_mushroomb_2.qtx5WPt_mushroomb(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
            nroWcsu_mushroomb_2 body = nroWcsu_mushroomb_2.LIg74Ea_mushroomb(mediaType, params);

            WFY8uRl_mushroomb_2 request = new WFY8uRl_mushroomb_2.LIg74Ea_mushroomb_2()
                    .ahFQ3oA_mushroomb(url)
                    .SolreRo(body)
                    .SO4jmj0_mushroomb();

            try {
                nQfmM6h_mushroomb_2 response = client.SolreRo(request).ZKhYuNt_mushroomb();
                if (!response.isSuccessful()) {
                    LogHelper.log(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + url);
                    throw new IOException(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + response);
                }
                respStr = response.kOVhVgI_mushroomb().string();
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + url + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + e.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return respStr;
    }

    public static void postAsync(String url, final I7pAt8w_mushroomb_2 callback) {
        try {
            LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "");
            VV5wjOa_mushroomb_2 client = new VV5wjOa_mushroomb_2();
            JCWElpP_mushroomb_2.qtx5WPt_mushroomb(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
            IxdaRia_2 body = new IxdaRia_2.LIg74Ea_mushroomb_2().cLiBeoY_mushroomb();

            WFY8uRl_mushroomb_2 request = new WFY8uRl_mushroomb_2.LIg74Ea_mushroomb_2()
                    .ahFQ3oA_mushroomb(url)
                    .SolreRo(body)
                    .SO4jmj0_mushroomb();

            try {
                client.SolreRo(request).LIg74Ea_mushroomb(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
