/*
 * Collects the cells the phone's radio reports and returns them as a JSONArray holding one JSON
 * object per distinct cell. The shared instance is picked once, when the class loads, by API
 * level. The legacy provider reads TelephonyManager.getNeighboringCellInfo. The subclass used from
 * API 23 reads getAllCellInfo and writes fields that depend on the radio type. Both return null
 * for a null context and an empty array when the platform list is null or the call throws
 * SecurityException, and each skips any single entry whose reading throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellInfoProvider {

    /**
     * Declared as the base type so callers use one method; on API 23 or higher the call dispatches
     * to ModernCellInfoProvider's override.
     */
    public static final LegacyCellInfoProvider instance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            new ModernCellInfoProvider() : new LegacyCellInfoProvider();

    public static class LegacyCellInfoProvider {

        /**
         * Each JSON object gets cellId, lac, rssi, psc and networktype, copied straight from one
         * NeighboringCellInfo entry.
         */
        public JSONArray getNeighboringCells(Context context) {
            // A null context yields null rather than an empty array, so callers must handle both.
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cellArray = new JSONArray();
            try {
                // Inside the try, so a SecurityException here, for example when the app lacks the
                // needed permission, ends with the still empty array being returned.
                List<NeighboringCellInfo> neighboringCellInfoList = telephonyManager.getNeighboringCellInfo();

                // Cell ids already written. contains compares Integer values, so with cids 5, 7, 5
                // the output holds two objects, and the second 5 is dropped even if its lac
                // differs.
                List<Integer> cellIdCache = new ArrayList<>();
                int len;
                if (neighboringCellInfoList == null) {
                    return cellArray;
                }
                len = neighboringCellInfoList.size();
                for (int i = 0; i < len; i++) {
                    try {
                        NeighboringCellInfo neighboringCellInfo = neighboringCellInfoList.get(i);
                        if (!cellIdCache.contains(neighboringCellInfo.getCid())) {
                            JSONObject cellObject = new JSONObject();
                            cellObject.put("cellId", neighboringCellInfo.getCid());
                            cellObject.put("lac", neighboringCellInfo.getLac());
                            cellObject.put("rssi", neighboringCellInfo.getRssi());
                            cellObject.put("psc", neighboringCellInfo.getPsc());
                            cellObject.put("networktype", neighboringCellInfo.getNetworkType());
                            cellIdCache.add(neighboringCellInfo.getCid());
                            cellArray.put(cellObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return cellArray;
        }
    }

    /**
     * The annotation lets lint accept the API 23 telephony calls; the class is only instantiated
     * when SDK_INT is at least M.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static class ModernCellInfoProvider extends LegacyCellInfoProvider {

        @Override
        public JSONArray getNeighboringCells(Context context) {
            if (context == null) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            JSONArray cellArray = new JSONArray();
            try {
                List<CellInfo> neighboringCellInfoList = telephonyManager.getAllCellInfo();
                // Identities already written; contains compares them with equals, so an identity
                // seen before is skipped by the continue in its branch.
                List<CellIdentity> cellIdCache = new ArrayList<>();
                if (neighboringCellInfoList == null) {
                    return cellArray;
                }
                for (int i = 0; i < neighboringCellInfoList.size(); i++) {
                    try {
                        CellInfo cellInfo = neighboringCellInfoList.get(i);
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm cellSignalStrengthGsm = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            CellIdentityGsm cellIdentityGsm = ((CellInfoGsm) cellInfo).getCellIdentity();
                            if (cellIdCache.contains(cellIdentityGsm)) {
                                continue;
                            }
                            JSONObject cellObject = new JSONObject();
                            cellObject.put("cellId", cellIdentityGsm.getCid());
                            cellObject.put("lac", cellIdentityGsm.getLac());
                            // dbm comes from the signal strength object, while every other field
                            // here comes from the identity.
                            cellObject.put("dbm", cellSignalStrengthGsm.getDbm());
                            cellObject.put("mcc", cellIdentityGsm.getMcc());
                            cellObject.put("mnc", cellIdentityGsm.getMnc());
                            cellArray.put(cellObject);
                            cellIdCache.add(cellIdentityGsm);
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();
                            CellIdentityLte cellIdentityLte = ((CellInfoLte) cellInfo).getCellIdentity();
                            if (cellIdCache.contains(cellIdentityLte)) {
                                continue;
                            }
                            JSONObject cellObject = new JSONObject();
                            cellObject.put("cellId", cellIdentityLte.getCi());
                            cellObject.put("tac", cellIdentityLte.getTac());
                            cellObject.put("dbm", cellSignalStrengthLte.getDbm());
                            cellObject.put("mcc", cellIdentityLte.getMcc());
                            cellObject.put("mnc", cellIdentityLte.getMnc());
                            cellArray.put(cellObject);
                            cellIdCache.add(cellIdentityLte);
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            CellIdentityWcdma cellIdentityWcdma = ((CellInfoWcdma) cellInfo).getCellIdentity();
                            if (cellIdCache.contains(cellIdentityWcdma)) {
                                continue;
                            }
                            JSONObject cellObject = new JSONObject();
                            cellObject.put("cellId", cellIdentityWcdma.getCid());
                            cellObject.put("lac", cellIdentityWcdma.getLac());
                            cellObject.put("dbm", cellSignalStrengthWcdma.getDbm());
                            cellObject.put("psc", cellIdentityWcdma.getPsc());
                            cellObject.put("mcc", cellIdentityWcdma.getMcc());
                            cellObject.put("mnc", cellIdentityWcdma.getMnc());
                            cellArray.put(cellObject);
                            cellIdCache.add(cellIdentityWcdma);
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cellSignalStrengthCdma = ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            CellIdentityCdma cellIdentityCdma = ((CellInfoCdma) cellInfo).getCellIdentity();
                            if (cellIdCache.contains(cellIdentityCdma)) {
                                continue;
                            }
                            JSONObject cellObject = new JSONObject();
                            cellObject.put("nid", cellIdentityCdma.getNetworkId());
                            cellObject.put("sid", cellIdentityCdma.getSystemId());
                            cellObject.put("bid", cellIdentityCdma.getBasestationId());
                            cellObject.put("dbm", cellSignalStrengthCdma.getDbm());
                            cellArray.put(cellObject);
                            cellIdCache.add(cellIdentityCdma);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            return cellArray;
        }
    }
}
