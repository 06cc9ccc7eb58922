/*
 * Keeps a local history of "foot" items and talks to a portal server over HTTP. getFootHistory and
 * saveFoot run synchronously against the greenDAO light-app cache through DatabaseManager. Every
 * other method builds a GET or POST with HttpClient and handles the answer in an anonymous
 * HttpCallback. Its onSuccess casts the body to String and passes it to parseResponse, which maps
 * JSON into model objects and reports through a MineCallbacks interface. When a request fails or
 * the body is not JSON, the list loaders hand their callback an empty list, except
 * loadCertificates, whose onFail passes null. The boolean checks report false, and the
 * single-business lookup reports null.
 */
package com.eldero.android.product.gxproject.mine.remote;

import android.annotation.SuppressLint;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineContact;
import com.eldero.android.product.gxproject.mine.model.MineProfile;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.eldero.android.product.rx.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so each call is independent. A presenter can create its own instance.
 */
public class MineApi {

    /**
     * Returns at most 8 cached rows of type "foot", newest first. The order comes from the Time
     * value that saveFoot writes as a millisecond string.
     */
    public List<LightAppItem> getFootHistory() {
        return DatabaseManager.getInstance().getLightAppCache().queryBuilder()
                .where(LightAppBeanDao.Properties.Type.eq("foot"))
                .orderDesc(LightAppBeanDao.Properties.Time)
                .limit(8)
                .build().list();
    }

    /**
     * Stores one visit as a "foot" row and changes the passed item's time, type and id in place.
     */
    @SuppressLint("CheckResult")
    public void saveFoot(LightAppItem data) {
        // Deletes any earlier foot row with the same appId first. Each app therefore appears once
        // in getFootHistory, and a repeat visit moves it to the top instead of adding a copy.
        DatabaseManager.getInstance().getLightAppCache().queryBuilder()
                .where(LightAppBeanDao.Properties.Type.eq("foot"), LightAppBeanDao.Properties.AppId.eq(data.getAppId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Stamps the item with the current time so the descending Time order puts it first.
        data.setTime(String.valueOf(System.currentTimeMillis()));
        data.setType("foot");
        // Derives the row id from the same clock reading source, so ids are not supplied by the
        // caller.
        data.setId(Long.valueOf(System.currentTimeMillis()));
        DatabaseManager.getInstance().getLightAppCache().insert(data);
    }

    /**
     * Loads one page of collected items. pageNum chooses the callback: page 1 goes to
     * onRecordsLoaded and replaces the list, while page 2 or higher goes to onMoreRecordsLoaded
     * and appends.
     */
    public void loadCollections(String userId, final int pageNum, int pageSize, final MineCallbacks.RecordListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/displayMatterCollect.do").addParam("userId", userId).addParam("pageNum", String.valueOf(pageNum)).addParam("pageSize", String.valueOf(pageSize)).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineContact> collections = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or false "status" skips parsing, and the caller still gets an
                    // empty list for the page.
                    if (jsonObject.optBoolean("status", false)) {
                        int i;
                        JSONArray jsonArray = jsonObject.optJSONArray("message");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (i = 0; i < jsonArray.length(); i++) {
                                MineContact contact = new MineContact();
                                JSONObject json = jsonArray.optJSONObject(i);
                                contact.setId(json.optString("i_id", ""));
                                // The login id comes from the userId argument, not from the
                                // response. url is left empty and type is fixed to "2", so these
                                // records look like other MineContact lists to the view.
                                contact.setLoginId(userId);
                                contact.setName(json.optString("vc_name", ""));
                                contact.setUrl("");
                                contact.setCreateTime(json.optString("field_99", ""));
                                contact.setType("2");
                                contact.setFid(json.optString("field_165", ""));
                                collections.add(contact);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Runs even after a JSONException, because only the JSONObject constructor can
                // throw here. A non-JSON body therefore reaches the caller as an empty page on the
                // same branch a real page would take.
                if (pageNum == 1) {
                    callback.onRecordsLoaded(collections);
                } else {
                    callback.onMoreRecordsLoaded(collections);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On HTTP failure, sends an empty list down the same page-1 or later-page branch.
                // The view sees "no items" and never hangs waiting.
                if (pageNum == 1) {
                    callback.onRecordsLoaded(new ArrayList());
                } else {
                    callback.onMoreRecordsLoaded(new ArrayList());
                }
            }

            @Override
            public void onSuccess(Object data) {
                // Assumes HttpClient delivers the body as a String; any other type makes this cast
                // throw ClassCastException.
                parseResponse((String) data);
            }
        });
    }

    /**
     * Fetches licences held by a person, using the user id as holderCode.
     */
    public void loadPersonalLicences(String userId, final MineCallbacks.LicenceListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/licence/person.do").addParam("holderCode", userId).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineProfile> licences = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject head = jsonObject.optJSONObject("head");
                    JSONArray datas;
                    // Success means the "head" object exists and its status is 0. optInt returns 0
                    // when "status" is missing, so a head without a status is treated as success.
                    if (head != null && head.optInt("status") == 0) {
                        // The records sit two levels down, in an array named "data" inside an
                        // object also named "data".
                        datas = jsonObject.optJSONObject("data").optJSONArray("data");
                        if (datas != null && datas.length() > 0) {
                            for (int i = 0; i < datas.length(); i++) {
                                MineProfile pro = new MineProfile();
                                JSONObject jsonObject2 = datas.optJSONObject(i);
                                pro.setCreateTime(jsonObject2.optString("createtime", ""));
                                pro.setFileNumber(jsonObject2.optString("fileNumber", ""));
                                pro.setIssueUnitName(jsonObject2.optString("issueUnitname", ""));
                                // The key is looked up literally, dot included. org.json does not
                                // treat "metadata.abstractCode" as a path into a nested "metadata"
                                // object.
                                pro.setAbstractCode(jsonObject2.optString("metadata.abstractCode", ""));
                                pro.setHolderCode(jsonObject2.optString("holderCode", ""));
                                pro.setHolder(jsonObject2.optString("holder", ""));
                                pro.setValidTimeBegin(jsonObject2.optString("valid_time_begin", ""));
                                pro.setLicenseName(jsonObject2.optString("licenseName", ""));
                                pro.setValidTimeEnd(jsonObject2.optString("valid_time_end", ""));
                                pro.setTemplateId(jsonObject2.optString("templateId", ""));
                                pro.setLicenseTypeName(jsonObject2.optString("licenseTypeName", ""));
                                pro.setCatalogId(jsonObject2.optString("catalogId", ""));
                                pro.setIssueDate(jsonObject2.optString("issue_date", ""));
                                pro.setProjectCode(jsonObject2.optString("projectCode", ""));
                                pro.setLicenseNumber(jsonObject2.optString("licenseNumber", ""));
                                pro.setState(jsonObject2.optString("state", ""));
                                pro.setLicenseId(jsonObject2.optString("licenseId", ""));
                                pro.setCategory(jsonObject2.optString("category", ""));
                                pro.setIssueUnit(jsonObject2.optString("issueUnit", ""));
                                pro.setFileId(jsonObject2.optString("fileId", ""));
                                licences.add(pro);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Invoked once per response. It receives whatever records were built, or an empty
                // list when the head check fails or the body is not JSON.
                callback.onLicencesLoaded(licences);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure gives an empty list, the same result the parse path gives for no data.
                callback.onLicencesLoaded(new ArrayList());
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Looks up one business by its receive number, scoped to AppConfig.REGION_CODE. The result is
     * a single MineArticle, or null when nothing could be parsed.
     */
    public void loadBusinessByNumber(String receiveNumber, final MineCallbacks.BusinessCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/getBusiness.do").addParam("receiveNumber", receiveNumber).addParam("regionCode", AppConfig.REGION_CODE).execute(new HttpCallback() {
            public void parseResponse(String response) {
                try {
                    // The business fields are read from the top level of the response, not from a
                    // wrapped array.
                    JSONObject json = new JSONObject(response);
                    if (json != null) {
                        MineArticle bus = new MineArticle();
                        bus.setLink(json.optString("ITEM_NAME", ""));
                        bus.setTitle(json.optString("SUBMIT_TIME", ""));
                        bus.setSubtitle(json.optString("DEPT_NAME", ""));
                        bus.setContent(json.optString("STATE", ""));
                        bus.setImage(json.optString("RECEIVE_NUMBER", ""));
                        bus.setDate(json.optString("APPLY_SUBJECT", ""));
                        bus.setAuthor(json.optString("APPLYNAME", ""));
                        bus.setAuthor(json.optString("APPLYNAME", ""));
                        // The return stops execution before the null callback below, so the caller
                        // is notified exactly once.
                        callback.onBusinessLoaded(bus);
                        return;
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Reached only when the body is not valid JSON; null tells the caller there is no
                // business to show.
                callback.onBusinessLoaded(null);
            }

            @Override
            public void onFail(int code, String msg) {
                // HTTP failure is reported the same way as an unparsable body, with null.
                callback.onBusinessLoaded(null);
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Fetches footprint records kept on the server for a login id. There is no paging, so results
     * always go to onRecordsLoaded.
     */
    public void loadFootRecords(String loginId, final MineCallbacks.RecordListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/foot/getFoot.do").addParam("loginid", loginId).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineContact> contacts = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Uses "result" as the success flag and reads records from the "foot" array. A
                    // false or missing flag yields an empty list.
                    if (jsonObject.optBoolean("result", false)) {
                        int i;
                        JSONArray jsonArray = jsonObject.optJSONArray("foot");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (i = 0; i < jsonArray.length(); i++) {
                                MineContact contact = new MineContact();
                                JSONObject json = jsonArray.optJSONObject(i);
                                contact.setId(json.optString("iid", ""));
                                // Unlike loadCollections, loginid, url and type come from each
                                // record itself.
                                contact.setLoginId(json.optString("loginid", ""));
                                contact.setName(json.optString("xname", ""));
                                contact.setUrl(json.optString("url", ""));
                                contact.setCreateTime(json.optString("createTime", ""));
                                contact.setType(json.optString("type", ""));
                                contact.setFid(json.optString("fid", ""));
                                contacts.add(contact);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // A non-JSON body reaches the caller as an empty list rather than an error.
                callback.onRecordsLoaded(contacts);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure reports an empty list through the same method as success.
                callback.onRecordsLoaded(new ArrayList());
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Loads certificate or business records for a user with applicantType fixed to "10" and the
     * configured region code.
     */
    public void loadCertificates(String userId, String type, final MineCallbacks.BusinessListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/certificateinformation.do").addParam("applicantId", userId).addParam("applicantType", "10").addParam("regionCode", AppConfig.REGION_CODE).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineArticle> busArts = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The success flag here is "success" and the records array is "data".
                    if (jsonObject.optBoolean("success", false)) {
                        int i;
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                MineArticle bus = new MineArticle();
                                bus.setLink(json.optString("ITEM_NAME", ""));
                                bus.setTitle(json.optString("SUBMIT_TIME", ""));
                                bus.setSubtitle(json.optString("ORG_NAME", ""));
                                bus.setContent(json.optString("STATE", ""));
                                bus.setImage(json.optString("RECEIVE_NUMBER", ""));
                                busArts.add(bus);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // After a response the caller always gets a list, possibly empty.
                callback.onBusinessesLoaded(busArts);
            }

            @Override
            public void onFail(int code, String msg) {
                // On HTTP failure the caller gets null, not an empty list. BusinessListCallback
                // implementations must accept both.
                callback.onBusinessesLoaded(null);
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Asks whether the user has collected the item identified by resourceId, sent as "sxbm".
     */
    public void checkCollected(String userId, String resourceId, final MineCallbacks.BooleanCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/iscollect.do").addParam("userId", userId).addParam("sxbm", resourceId).execute(new HttpCallback() {
            public void parseResponse(String response) {
                try {
                    // A missing "status" counts as false. The caller cannot tell "not collected"
                    // apart from a bad answer.
                    callback.onResult(new JSONObject(response).optBoolean("status", false));
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Transport failure also reports false.
                callback.onResult(false);
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Loads transaction records, sending type as "sysid". MinePresenter passes "6" and "7" here to
     * fill two different views.
     */
    public void loadTransacts(String userId, String type, final MineCallbacks.TransactListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/showmyzxtsjy.do").addParam("userid", userId).addParam("sysid", type).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineSocialAccount> transacts = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only result == 1 counts as success. The -1 default makes a missing "result"
                    // a failure with an empty list.
                    if (jsonObject.optInt("result", -1) == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("transactlist");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MineSocialAccount trans = new MineSocialAccount();
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                trans.setId(jsonObject1.optString("id", ""));
                                trans.setTitle(jsonObject1.optString("title", ""));
                                trans.setGroupName(jsonObject1.optString("groupName", ""));
                                trans.setGroupId(jsonObject1.optString("groupid", ""));
                                trans.setTransactId(jsonObject1.optString("transactid", ""));
                                trans.setStateNum(jsonObject1.optString("statenum", ""));
                                trans.setState(jsonObject1.optString("state", ""));
                                trans.setSubmitDate(jsonObject1.optString("submitdate", ""));
                                transacts.add(trans);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Invoked after every response, with an empty list when the body is not JSON or
                // the result check fails.
                callback.onTransactsLoaded(transacts);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure reports an empty list, matching the no-data parse case.
                callback.onTransactsLoaded(new ArrayList());
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Adds a collection entry by POST, sending the display name as "infoname". Success is reported
     * when the response status is true.
     */
    public void addCollection(String userId, String sxbm, String name, final MineCallbacks.BooleanCallback callback) {
        HttpClient.post("http://203.0.113.10:8011/jmportal/interfaces/addmattercollect.do").addParam("userId", userId).addParam("sxbm", sxbm).addParam("infoname", name).execute(new HttpCallback() {
            public void parseResponse(String response) {
                try {
                    if (new JSONObject(response).optBoolean("status", false)) {
                        callback.onResult(true);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    // A non-JSON body reports false.
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // HTTP failure reports false.
                callback.onResult(false);
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Records a visit on the server and takes no callback, so callers learn nothing about the
     * outcome.
     */
    public void addFootRecord(String name, String url, String loginId, String fid, String type) {
        HttpClient.post("http://203.0.113.10:8011/jmportal/foot/addFoot.do").addParam("name", name).addParam("url", url).addParam("loginid", loginId).addParam("fid", fid).addParam("type", type).execute(new HttpCallback() {
            public void parseResponse(String response) {
                try {
                    // The body is parsed only so malformed JSON gets printed; the parsed object is
                    // discarded.
                    new JSONObject(response);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Fetches licences held by a legal entity. Apart from the endpoint, parsing is identical to
     * loadPersonalLicences, so a change to one mapping should be matched in the other.
     */
    public void loadLegalLicences(String userId, final MineCallbacks.LicenceListCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/licence/legal.do").addParam("holderCode", userId).execute(new HttpCallback() {
            public void parseResponse(String response) {
                List<MineProfile> licences = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject head = jsonObject.optJSONObject("head");
                    JSONArray datas;
                    // Uses the same test as loadPersonalLicences: the head exists and status is 0,
                    // including when status is absent.
                    if (head != null && head.optInt("status") == 0) {
                        datas = jsonObject.optJSONObject("data").optJSONArray("data");
                        if (datas != null && datas.length() > 0) {
                            for (int i = 0; i < datas.length(); i++) {
                                MineProfile pro = new MineProfile();
                                JSONObject jsonObject2 = datas.optJSONObject(i);
                                pro.setCreateTime(jsonObject2.optString("createtime", ""));
                                pro.setFileNumber(jsonObject2.optString("fileNumber", ""));
                                pro.setIssueUnitName(jsonObject2.optString("issueUnitname", ""));
                                pro.setAbstractCode(jsonObject2.optString("metadata.abstractCode", ""));
                                pro.setHolderCode(jsonObject2.optString("holderCode", ""));
                                pro.setHolder(jsonObject2.optString("holder", ""));
                                pro.setValidTimeBegin(jsonObject2.optString("valid_time_begin", ""));
                                pro.setLicenseName(jsonObject2.optString("licenseName", ""));
                                pro.setValidTimeEnd(jsonObject2.optString("valid_time_end", ""));
                                pro.setTemplateId(jsonObject2.optString("templateId", ""));
                                pro.setLicenseTypeName(jsonObject2.optString("licenseTypeName", ""));
                                pro.setCatalogId(jsonObject2.optString("catalogId", ""));
                                pro.setIssueDate(jsonObject2.optString("issue_date", ""));
                                pro.setProjectCode(jsonObject2.optString("projectCode", ""));
                                pro.setLicenseNumber(jsonObject2.optString("licenseNumber", ""));
                                pro.setState(jsonObject2.optString("state", ""));
                                pro.setLicenseId(jsonObject2.optString("licenseId", ""));
                                pro.setCategory(jsonObject2.optString("category", ""));
                                pro.setIssueUnit(jsonObject2.optString("issueUnit", ""));
                                pro.setFileId(jsonObject2.optString("fileId", ""));
                                licences.add(pro);
                            }
                        }
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Gets a possibly empty list once per response.
                callback.onLicencesLoaded(licences);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onLicencesLoaded(new ArrayList());
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }

    /**
     * Cancels a collection by GET, sending type under the "infoname" parameter that addCollection
     * fills with the display name.
     */
    public void removeCollection(String userId, String resourceId, String type, final MineCallbacks.BooleanCallback callback) {
        HttpClient.get("http://203.0.113.10:8011/jmportal/interfaces/cancelMatterCollect.do").addParam("userId", userId).addParam("sxbm", resourceId).addParam("infoname", type).execute(new HttpCallback() {
            public void parseResponse(String response) {
                try {
                    if (new JSONObject(response).optBoolean("status", false)) {
                        callback.onResult(true);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                    // A non-JSON body reports false.
                    callback.onResult(false);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // HTTP failure reports false, the same value used for a bad answer.
                callback.onResult(false);
            }

            @Override
            public void onSuccess(Object data) {
                parseResponse((String) data);
            }
        });
    }
}
