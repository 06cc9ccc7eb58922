/*
 * Loads address entries from remote endpoints, caches them in a local database grouped by parent
 * code, and keeps the chosen site in preferences as JSON. fetchAll, fetchChildren and fetchByCode
 * each request a list, parse it into AddressEntity objects that share one parentCode, store them
 * through saveAll and pass the list to the callback; a failed request passes an empty list.
 * findByGroup, findDefault and findByCode read the cache back synchronously. savePitchSite and
 * getPitchSite round-trip one entity through Gson under the key "pitchsite".
 */
package com.eldero.android.product.gxproject.address;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.AddressEntityDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:地址数据的请求类
 */

public class AddressRepository {

    public AddressEntity getPitchSite() {
        // The empty default means nothing has been saved yet, and the method then returns null.
        String site = (String) PreferenceHelper.getInstance().get("pitchsite", "");
        if (!StringUtils.isEmpty(site)) {
            AddressEntity entity = new Gson().fromJson(site, AddressEntity.class);
            return entity;
        } else {
            return null;
        }
    }

    public List<AddressEntity> findByGroup(String group) {
        // Returns the cached rows whose parentCode equals group, which saveAll last wrote as one
        // batch for that code.
        List<AddressEntity> list = DatabaseManager.getInstance().getGxAppCache()
                .queryBuilder().where(AddressEntityDao.Properties.ParentCode.eq(group))
                .build()
                .list();
        return list;
    }

    /**
     * Top-level entries are stored with parentCode "000000", so findByGroup("000000") reads them
     * back.
     */
    public void fetchAll(final AddressCallbacks.Callback callback) {
            HttpClient.request("http://203.0.113.10:8011/jmportal/interfaces/findAll.do")
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            parseResponse((String) result);
                        }

                        @Override
                        public void onFail(int errorNo, String strMsg) {
                            callback.onLoaded(new ArrayList<>());
                        }

                        void parseResponse(String response) {
                            List<AddressEntity> list = new ArrayList<>();
                            try {
                                JSONArray array = new JSONArray(response);
                                // An empty array gives an empty list; saveAll then skips it, so
                                // the previously cached group stays in the database.
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject temp = array.optJSONObject(i);
                                        list.add(parseEntity(temp, "000000"));
                                    }
                                }
                                saveAll(list);
                            } catch (JSONException e) {
                                // If the response is not a JSON array, the error is logged and an
                                // empty list is delivered without touching the cache.
                                ThrowableExtension.printStackTrace(e);
                            }
                            callback.onLoaded(list);
                        }
                    });

    }

    /**
     * Children are stored with the parent's code as parentCode, which is the key findByGroup
     * expects for that parent.
     */
    public void fetchChildren(final AddressEntity parent, final AddressCallbacks.Callback callback) {
            HttpClient.request("http://203.0.113.10:8011/jmportal/interfaces/findByPid.do")
                    .addParam("pid", parent.getIid())
                    .execute(new HttpCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            parseResponse((String) result);
                        }

                        @Override
                        public void onFail(int errorNo, String strMsg) {
                            callback.onLoaded(new ArrayList<>());

                        }

                        void parseResponse(String response) {
                            List<AddressEntity> list = new ArrayList<>();
                            try {
                                JSONArray array = new JSONArray(response);
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject temp = array.optJSONObject(i);
                                        AddressEntity entity = parseEntity(temp, parent.getCode());
                                        // An entry whose code equals the parent's is skipped, so
                                        // the parent is not stored as its own child.
                                        if (!entity.getCode().equals(parent.getCode())) {
                                            list.add(entity);
                                        }
                                    }
                                }
                                saveAll(list);
                            } catch (JSONException e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            callback.onLoaded(list);
                        }
                    });

    }

    /**
     * Missing fields become empty strings; the server's "xzleaver" value is stored as level and
     * parentPath as the grouping key.
     */
    private AddressEntity parseEntity(JSONObject temp, String parentPath) {
        AddressEntity entity = new AddressEntity();
        entity.setName(temp.optString("name", ""));
        entity.setCode(temp.optString("code",""));
        entity.setIid(temp.optString("iid",""));
        entity.setPid(temp.optString("pid",""));
        entity.setParentCode(parentPath);
        entity.setLevel(temp.optString("xzleaver",""));
        return entity;
    }

    /**
     * Here the response is an object: "state" gates the result and "message" holds the entries.
     * Name and code come from "vc_name" and "field_251", and level is the requested type.
     */
    public void fetchByCode(final AddressEntity parent, String code, final String type, final AddressCallbacks.Callback callback) {
        HttpClient.request(AppConfig.AREA_LIST_URL)
                .addParam("qybm", code)
                .addParam("type", type)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        parseResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        callback.onLoaded(new ArrayList<>());
                    }

                    void parseResponse(String response) {
                        try {

                            List<AddressEntity> list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            // contains accepts any state string with "true" in it; a missing state
                            // makes getString throw, which ends in an empty list.
                            if (jsonObject.getString("state").contains("true")) {
                                // message holds the array as a string, so it is parsed a second
                                // time.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("message"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // getJSONObject throws on a non-object element, which drops
                                    // the whole batch: nothing is saved and an empty list is
                                    // delivered.
                                    JSONObject temp = jsonArray.getJSONObject(i);
                                    AddressEntity entity = new AddressEntity();
                                    entity.setName(temp.optString("vc_name", ""));
                                    entity.setCode(temp.optString("field_251", ""));
                                    entity.setParentCode(parent.getCode());
                                    entity.setLevel(type);
                                    list.add(entity);
                                }
                                saveAll(list);
                                callback.onLoaded(list);
                                return;
                            }

                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        // Reached when state lacks "true" or parsing threw; the cache is left as
                        // it was.
                        callback.onLoaded(new ArrayList<>());

                    }
                });

    }

    /**
     * Stored as Gson JSON so getPitchSite can rebuild the entity.
     */
    public void savePitchSite(AddressEntity entity) {
        String strEntity = new Gson().toJson(entity);
        PreferenceHelper.getInstance().put("pitchsite", strEntity);
    }

    private void saveAll(List<AddressEntity> list) {
        // The first entry's parentCode names the group to replace. Each fetch method gives its
        // whole list one parentCode, so delete-then-insert swaps exactly that group. An empty list
        // deletes nothing.
        if (list != null && list.size() > 0) {
            DatabaseManager.getInstance().getGxAppCache().queryBuilder().where(AddressEntityDao.Properties.ParentCode.eq
                    (list.get(0).getParentCode())).buildDelete().executeDeleteWithoutDetachingEntities();
            DatabaseManager.getInstance().getGxAppCache().insertAll(list);
        }
    }

    public AddressEntity findDefault() {
        // Returns the first cached entry with pid "0", or null; no ordering is set, so when
        // several match, which one comes first is up to the database.
        List<AddressEntity> list = DatabaseManager.getInstance().
                getGxAppCache().queryBuilder().where(AddressEntityDao.Properties.Pid.eq("0")).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public AddressEntity findByCode(String qy251Code) {
        // Returns the first cached entry with that code, or null when none is cached.
        List<AddressEntity> list = DatabaseManager.getInstance().getGxAppCache().queryBuilder().where(AddressEntityDao.Properties.Code.eq(qy251Code)).build().list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
