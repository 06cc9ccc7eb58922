/*
 * Declares the contracts between the business-handling screens, their presenters and
 * MatterRepository. View interfaces receive the final lists. The single-method callback interfaces
 * let the repository hand results back without knowing about views. The presenters adapt one to
 * the other.
 */
package com.eldero.android.product.gxproject.matter.presenter;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;

import java.util.List;

/**
 * 业务受理 契约接口
 */
public class MatterContracts {

    /**
     * MatterPresenter forwards repository results here. A list is null when its request failed,
     * and empty when the reply had no rows or could not be parsed.
     */
    public interface MatterView extends BaseView {
        // 当业务受理主题数据加载完成时回调
        void onThemesLoaded(List<MatterTheme> themes);

        // 当办事指南列表数据加载完成时回调
        void onGuidesLoaded(List<MatterInfo> guides);

        // 当第一页任务列表加载完成时回调
        void onTasksLoaded(List<MatterParams> tasks);

        // 当后续页任务列表加载完成时回调
        void onOtherTasksLoaded(List<MatterParams> otherTasks);
    }

    /**
     * 业务受理主题列表回调接口
     */
    public interface ThemeListCallback {
        // 业务受理主题列表数据回调
        void onThemesLoaded(List<MatterTheme> themes);
    }

    /**
     * 办事指南列表回调接口
     */
    public interface GuideListCallback {
        // 办事指南列表数据回调
        void onGuidesLoaded(List<MatterInfo> guides);
    }

    /**
     * 任务列表回调接口
     */
    public interface TaskListCallback {
        // 任务列表数据回调
        void onTasksLoaded(List<MatterParams> tasks);
    }

    /**
     * ColumnPresenter fills this from the local column cache after each successful, non-empty
     * refresh.
     */
    public interface ColumnView extends BaseView {
        void onColumnsLoaded(List<ColumnItem> items);
    }
}
