package seldaNix;

import android.util.Log;

import com.appsflyer.rhUHz8D_mushroomb_2;
import com.appsflyer.rjBeN1a_mushroomb_2;
import com.appsflyer.wLwpUrs_mushroomb_2;

import java.util.List;

/**
 * Listener that only writes each callback to the error log; the boolean callbacks always report success.
 */
public class ErrorLoggingListener implements LIg74Ea_mushroomb_2 {

    private static String TAG;

    static {
        TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "");
    }

    public ErrorLoggingListener() {
    }

    @Override
    public void XlnVN9A_mushroomb() {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));

    }

    @Override
    public void dNrUlE3_mushroomb(String id) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));

    }

    @Override
    public boolean DzfuMdm_mushroomb(boolean flag) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "")+ flag);
        return true;
    }

    @Override
    public boolean MAzicMp_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "")+ value);
        return true;
    }

    @Override
    public void crxAjus_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "")+ value);
    }

    @Override
    public void NEn4wQo_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + value);
    }

    @Override
    public void TpLIDkn_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "")+ value);
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "")+ value);
    }

    @Override
    public void PeZ7STu_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + value);
    }

    @Override
    public void VuuSOMm_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], "") + value);

    }

    @Override
    public void iMCq8e7_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
    }

    @Override
    public void Kq8VtI1_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
    }

    @Override
    public void IAIOSSC_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
    }

    @Override
    public boolean P2w1Npd_mushroomb(List<rjBeN1a_mushroomb_2> doURLs) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean Ar4mzSa_mushroomb(List<rhUHz8D_mushroomb_2> appCodeList) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean IxdaRia(List<rjBeN1a_mushroomb_2> doList) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean jTXSM3b_mushroomb(List<wLwpUrs_mushroomb_2> hosts) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean GhK14qn_mushroomb(String bundleId) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean OfwQJgm_mushroomb(String appId) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean tkhBct7_mushroomb(String jsonString) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean rn05rp3_mushroomb(String customerCode) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean LlKs4OA_mushroomb(String customerUserId) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean I1F3W7V_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }

    @Override
    public boolean AmD6duT_mushroomb(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[0], ""));
        return true;
    }
}
