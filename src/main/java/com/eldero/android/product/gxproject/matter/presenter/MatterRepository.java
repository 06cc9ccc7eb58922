/*
 * Fetches the business-handling data over HTTP and turns each JSON reply into model lists for the
 * matter screens. Each loader builds a request on a fixed endpoint and adds form parameters. On
 * success it casts the body to String and parses it in an inner handleResponse before passing the
 * list to its callback. A failed request yields null, while a negative, empty or malformed reply
 * yields an empty list, so callers can tell a transport failure from no data. No state is kept
 * between calls.
 */
package com.eldero.android.product.gxproject.matter.presenter;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务受理数据仓库类，负责从网络加载数据
 */
public class MatterRepository {

    // 地址
    private static final String BASE_URL = "http://203.0.113.10:8011/jmportal/";
    // 办事指南接口
    private static final String URL_GROUP = BASE_URL + "task/getGroup.do";
    // 主题接口
    private static final String URL_THEME = BASE_URL + "task/getTheme.do";
    // 任务列表接口
    private static final String URL_TASK = BASE_URL + "task/getAllTask.do";
    // 事项列表接口
    private static final String URL_ITEMCOUNT = BASE_URL + "interfaces/displayitemcount.do";

    /**
     * 加载业务受理主题数据
     *
     * @param usertype       用户类型
     * @param callback     主题列表回调
     */
    public void loadThemes(String usertype, MatterContracts.ThemeListCallback callback) {
        // Only usertype is sent. Themes are read only from a reply that has result set to true and
        // a theme array.
        HttpClient.request(URL_THEME)
                .addParam("usertype", usertype)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The HTTP layer must deliver the body as a String; any other type throws
                        // ClassCastException here.
                        handleResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        // Null rather than an empty list tells the caller the request itself
                        // failed.
                        callback.onThemesLoaded(null);
                    }

                    public void handleResponse(String result) {
                        // The list is created before parsing so that every path after a successful
                        // request delivers a non-null list.
                        List<MatterTheme> themes = new ArrayList<>();
                        try {
                            // A body that is not a JSON object throws JSONException here, which is
                            // caught below.
                            JSONObject jsonObject = new JSONObject(result);
                            // Because the fallback is false, a missing result key counts as a
                            // negative reply and leaves the list empty.
                            if (jsonObject.optBoolean("result", false)) {
                                JSONArray array = jsonObject.optJSONArray("theme");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        MatterTheme theme = new MatterTheme();
                                        JSONObject obj = array.optJSONObject(i);
                                        theme.setCode(obj.optString("dm", ""));
                                        // iid falls back to -1 when absent or not numeric, so -1
                                        // marks a theme without a usable id.
                                        theme.setIid(obj.optInt("iid", -1));
                                        theme.setName(obj.optString("name", ""));
                                        // The usertype stored per theme comes from the reply and
                                        // is not compared with the usertype that was requested.
                                        theme.setUserType(obj.optString("usertype", ""));
                                        themes.add(theme);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Parsing stops here and the list built so far, empty in the cases
                            // above, is still delivered below.
                            e.printStackTrace();
                        }
                        callback.onThemesLoaded(themes);
                    }
                });
    }

    /**
     * 加载事项列表
     *
     * @param regionCode       区划代码
     * @param callback     任务列表回调
     */
    public void loadItemCounts(String regionCode, String rowNum, MatterContracts.TaskListCallback callback) {
        // Sends regionCode and rowNum as given and reports through TaskListCallback, the type
        // loadTasks also uses, so each row fills a MatterParams like a task row.
        HttpClient.request(URL_ITEMCOUNT)
                .addParam("regionCode", regionCode)
                .addParam("rowNum", rowNum)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        callback.onTasksLoaded(null);
                    }

                    public void handleResponse(String result) {
                        List<MatterParams> Items = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Unlike the other loaders there is no result flag. The result key
                            // holds the rows as JSON array text, which is read with getString and
                            // parsed a second time. A missing key or text that is not an array
                            // throws JSONException, and the callback then gets an empty list.
                            JSONArray array = new JSONArray(jsonObject.getString("result"));
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    MatterParams info = new MatterParams();
                                    JSONObject obj = array.optJSONObject(i);
                                    info.setMatterName(obj.optString("vc_name", ""));
                                    info.setAgency(obj.optString("field_99", ""));
                                    // Phone, address and time fall back to a fixed placeholder
                                    // text when their key is absent. The other fields fall back to
                                    // an empty string.
                                    info.setPhone(obj.optString("field_102", "暂无数据"));
                                    info.setAddress(obj.optString("field_103", "暂无数据"));
                                    info.setTime(obj.optString("field_167", "暂无数据"));
                                    info.setMatterCode(obj.optString("field_165", ""));
                                    info.setDepartment(obj.optString("field_137", ""));
                                    info.setType(obj.optString("field_144", ""));
                                    Items.add(info);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onTasksLoaded(Items);
                    }
                });
    }


    /**
     * 加载办事指南列表
     *
     * @param regionCode       区划代码
     * @param callback     办事指南列表回调
     */
    public void loadGuides(String regionCode, MatterContracts.GuideListCallback callback) {
        // The region code is sent under the parameter name qhdm. Guides are read only from a reply
        // that has result set to true and a guide array.
        HttpClient.request(URL_GROUP)
                .addParam("qhdm", regionCode)
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        callback.onGuidesLoaded(null);
                    }

                    public void handleResponse(String result) {
                        List<MatterInfo> guides = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("result", false)) {
                                JSONArray array = jsonObject.optJSONArray("guide");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        MatterInfo guide = new MatterInfo();
                                        JSONObject obj = array.optJSONObject(i);
                                        // JSON keys map onto MatterInfo setters by position, not
                                        // by meaning. c_id becomes the sort order (-1 when
                                        // absent), i_orderid the summary, organLevel the author,
                                        // unitStatus the url and isBusiness the date. Code that
                                        // reads a MatterInfo must follow this mapping.
                                        guide.setSortOrder(obj.optInt("c_id", -1));
                                        guide.setTitle(obj.optString("vc_usergroupname", ""));
                                        guide.setSubtitle(obj.optString("vc_usergroupspec", ""));
                                        guide.setTag(obj.optString("vc_parid", ""));
                                        guide.setSummary(obj.optString("i_orderid", ""));
                                        guide.setIcon(obj.optString("vc_extend01", ""));
                                        guide.setDepCode(obj.optString("vc_depcode", ""));
                                        guide.setSource(obj.optString("vc_identifier", ""));
                                        guide.setAuthor(obj.optString("organLevel", ""));
                                        guide.setUrl(obj.optString("unitStatus", ""));
                                        guide.setDate(obj.optString("isBusiness", ""));
                                        guides.add(guide);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onGuidesLoaded(guides);
                    }
                });
    }

    /**
     * 加载任务列表
     *
     * @param type          任务类型
     * @param pageNum       分页查询当前页数
     * @param pageSize   分页查询每页显示条数
     * @param callback          任务列表回调
     */
    public void loadTasks(String field138, String field139, String type, String field168, String keywords,
                          String usetypeCode, int pageNum, int pageSize, MatterContracts.TaskListCallback callback) {
        // Sends each filter as given: keywords go as field_100 and usetypeCode as field_173. The
        // page values are sent as decimal strings, so pageNum 2 and pageSize 10 become pagenum=2
        // and pagesize=10.
        HttpClient.request(URL_TASK)
                .addParam("field_138", field138)
                .addParam("field_139", field139)
                .addParam("field_168", field168)
                .addParam("field_100", keywords)
                .addParam("type", type)
                .addParam("field_173", usetypeCode)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("pagesize", String.valueOf(pageSize))
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((String) result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        // MatterPresenter still routes this null to onTasksLoaded or
                        // onOtherTasksLoaded by page number.
                        callback.onTasksLoaded(null);
                    }

                    public void handleResponse(String result) {
                        List<MatterParams> tasks = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optBoolean("result", false)) {
                                // An absent or empty task array leaves the list empty, which
                                // reaches the screen as a page with no tasks.
                                JSONArray array = jsonObject.optJSONArray("task");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        MatterParams task = new MatterParams();
                                        JSONObject obj = array.optJSONObject(i);
                                        task.setMatterName(obj.optString("vc_name", ""));
                                        task.setAgency(obj.optString("field_99", ""));
                                        // The key mapping and fallbacks match loadItemCounts, so
                                        // both endpoints fill MatterParams in the same way.
                                        task.setPhone(obj.optString("field_102", "暂无数据"));
                                        task.setAddress(obj.optString("field_103", "暂无数据"));
                                        task.setTime(obj.optString("field_167", "暂无数据"));
                                        task.setMatterCode(obj.optString("field_165", ""));
                                        task.setDepartment(obj.optString("field_137", ""));
                                        // field_144 of each row becomes the type, separate from
                                        // the type filter sent with the request.
                                        task.setType(obj.optString("field_144", ""));
                                        tasks.add(task);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onTasksLoaded(tasks);
                    }
                });
    }

}
