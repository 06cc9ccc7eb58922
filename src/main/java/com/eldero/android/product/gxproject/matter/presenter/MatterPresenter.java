/*
 * Relays the business-handling screen's load requests to MatterRepository and passes each
 * resulting list, which is null on failure, to the matching MatterView method. The presenter holds
 * no data of its own. Its repository is created once in the constructor and reused for every
 * request.
 */
package com.eldero.android.product.gxproject.matter.presenter;

import com.eldero.android.complat.base.BasePresenter;

/**
 * 业务受理页面逻辑处理类
 */
public class MatterPresenter extends BasePresenter<MatterContracts.MatterView, com.trello.rxlifecycle2.android.ActivityEvent> {

    private MatterRepository repository;

    public MatterPresenter() {
        repository = new MatterRepository();
    }

    /**
     * 加载业务受理主题数据
     */
    public void loadThemes(String usertype) {
        // A result reaches the screen only if getView() is non-null when the repository callback
        // fires.
        repository.loadThemes(usertype, themes -> {
            if (getView() != null) {
                getView().onThemesLoaded(themes);
            }
        });
    }

    /**
     * 加载任务列表
     *
     * @param type           任务类型
     * @param pageNum        分页查询当前页数
     * @param perPageCount   分页查询每页显示条数
     */
    public void loadTasks(String field138, String field139, String type, String field168, String keywords, String usetypeCode,
                          int pageNum, int perPageCount) {
        repository.loadTasks(field138, field139, type, field168, keywords, usetypeCode,
                pageNum, perPageCount, taskList -> {
                    if (getView() != null) {
                        // Page 1 goes to onTasksLoaded, and any other number, including 0, goes to
                        // onOtherTasksLoaded, so the screen can replace or append. A failed page
                        // arrives as null by the same route.
                        if (pageNum == 1) {
                            getView().onTasksLoaded(taskList);
                        } else {
                            getView().onOtherTasksLoaded(taskList);
                        }
                    }
                });
    }

    /**
     * 加载办事指南列表
     * @param regionCode  区划代码
     */
    public void loadGuides(String regionCode) {
        repository.loadGuides(regionCode, guides -> {
            if (getView() != null) {
                getView().onGuidesLoaded(guides);
            }
        });
    }
}
