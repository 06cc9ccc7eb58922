/*
 * Maps a channel or column record to the Fragment that shows it. createChannelFragment picks a key
 * from the channel's type, remark and name, then either builds a page directly or hands list-type
 * channels to createInfoListFragment. createColumnFragment sends every column down that same path.
 * createInfoListFragment chooses by colType first, then by viewFlag or the common type, and passes
 * isChannel through so the fragment knows whether it sits on a channel or a column. Unmatched
 * channeltype, colType or sub-type values keep the starting bare Fragment, so null is not returned
 * from those branches.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.product.gxproject.allapps.fragment.AllAppsFragment;
import com.eldero.android.product.gxproject.home.GXHomeFragment;
import com.eldero.android.product.gxproject.matter.MatterSubjectFragment;
import com.eldero.android.product.gxproject.mine.fragment.GXMineFragment;

/***
 * 以栏目与频道的属性区分，创建不同的Fragment
 */

public class FragmentFactory {

    /**
     * The key is chosen in overriding steps: a remark of 办事 replaces the type, then a name of 服务
     * or 首页 replaces whatever came before. A channel with type "1", remark 办事 and name 首页
     * therefore ends as 首页 and opens GXHomeFragment. The name must be non-null, and so must the
     * type unless it is overridden, because getName().equals and a switch on a null String both
     * throw.
     */
    public static Fragment createChannelFragment(ChannelBean item) {
        Fragment frg = new Fragment();
        String column_type = item.getType();
        if(item.getRemark()!=null&&item.getRemark().equals("办事")){
            column_type=item.getRemark();
        }
        if (item.getName().equals("服务")) {
            column_type="服务";
        }
        if (item.getName().equals("首页")) {
            column_type="首页";
        }
        // issearch is parsed only when present and non-empty, so "1" gives 1 and a missing value
        // keeps 0. A non-numeric string throws NumberFormatException.
        int searchFlag = 0;
        if(item.getIssearch() != null && !"".equals(item.getIssearch())) {
            searchFlag = Integer.parseInt(item.getIssearch());
        }
        switch (column_type) {
            // Type 0 is a column container: channeltype 1 gives a scrolling column flagged as a
            // channel, and 2 gives a level view. Any other channeltype keeps the bare Fragment.
            case "0":
                String typeid = item.getChanneltype();
                if ("1".equals(typeid)) {
                    frg = ColumnScrollFragment.newInstance(item.getId(), true);
                } else if ("2".equals(typeid)) {
                    frg = ColumnLevelFragment.newInstance(item.getId());
                }
                break;
            case "1":
                // List channels reuse the column path, with isChannel true.
                frg = createInfoListFragment(item.getId(), item.getName(), item.getColtype(), item.getCommontype(),
                        searchFlag, item.getBannerid(), item.getInventtype(), item.getLightappurl(), true);
                break;
            case "2":
                //我的
                frg = new GXMineFragment();
                break;

                case "3":
                //首页
                frg = HomeFragment.newInstance(item.getId());
                break;
            case "办事":
                frg = MatterSubjectFragment.newInstance(item.getId(), "自然人");
                break;
            case "服务":
                frg = AllAppsFragment.newInstance(item.getId());
                break;
            case "首页":
                frg = GXHomeFragment.newInstance(item.getId());
                break;
            // Any type not listed above falls back to the same mine page as type 2.
            default:
                frg = new GXMineFragment();
                break;
        }
        return frg;
    }

    /**
     * 由栏目创建不同的信息列表Fragment
     */
    public static Fragment createColumnFragment(ColumnItem columnItem) {
        // Columns pass isChannel false, and isSearch already arrives as an int, so no parsing
        // happens here.
        return createInfoListFragment(columnItem.getId(), columnItem.getName(), columnItem.getColType(),
                columnItem.getCommonType(), columnItem.getIsSearch(), columnItem.getBannerId(),columnItem.getInventType(),columnItem.getLightAppUrl(),false);
    }

    /**
     * 由信息列表频道 创建不同的信息列表Fragment
     * @param columnID          栏目ID
     * @param columnName        栏目名称
     */
    public static Fragment createInfoListFragment(String columnID, String columnName, String colType,
                                                  String columnCommonType, int isCanSearch, String defaultBannerID,
                                                  String viewFlag, String url, boolean isChannel) {
        // Returned when nothing matches, for example colType 1 with viewFlag 4, or colType 4.
        Fragment frg = new Fragment();

        switch (colType) {
            case "1":
                // For colType 1, viewFlag picks among the multi, info-list and card views of the
                // column.
                switch (viewFlag) {
                    case "1":
                        frg = ColumnMultiFragment.newInstance(columnID);
                        break;
                    case "2":
                        frg = ColumnInfoListFragment.newInstance(columnID, isChannel);
                        break;
                    case "3":
                        frg = CardInfoListFragment.newInstance(columnID);
                        break;
                }
                break;
            case "2":
                // For colType 2, columnCommonType picks the list layout. Unknown values, including
                // "1", end in the plain list, which also receives the common type itself.
                switch (columnCommonType) {
                    case "2": //大图轮播
                        frg = InfoListBannerNewFragment.newInstance(columnID, defaultBannerID, isCanSearch, isChannel);
                        break;
                    case "3": //单条信息
                        frg = SingleInfoFragment.newInstance(columnID);
                        break;
                    case "4": //多列展示
                        frg = InfoListStaggeredFragment.newInstance(columnID, isCanSearch);
                        break;
                    default:
                        //普通列表
                        frg = InfoListNewFragment.newInstance(columnID, columnCommonType, isCanSearch, isChannel);
                        break;
                }
                break;
            case "3":
                // colType 3 shows the column's url in a web view and ignores the other arguments.
                frg = WebviewFragment.newInstance(url, "", "", "1");
                break;
        }
        return frg;

    }

}
