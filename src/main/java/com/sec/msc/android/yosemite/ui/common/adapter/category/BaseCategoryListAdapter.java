/*
 * Shows one list that mixes content rows and category header rows. getView casts each element to
 * YosemiteEntity, and its isCategoryItem result picks which layout is reused or inflated. Content
 * rows are filled by the subclass's drawItemView, and headers by drawCategoryView with the
 * entity's category text.
 */
package com.sec.msc.android.yosemite.ui.common.adapter.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;
import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;
import com.sec.yosemite.phone.R;

import java.util.List;

public abstract class BaseCategoryListAdapter<E> extends BaseCommonAdapter<E> {

    /**
     * Header layout used unless the four-argument constructor passes another one.
     */
    private int categoryLayoutId = R.layout.common_category_list_item;

    public BaseCategoryListAdapter(Context ctx, int itemLayoutId,
            int categoryLayoutId, List<E> dataList) {
        super(ctx, itemLayoutId, dataList);
        this.categoryLayoutId = categoryLayoutId;
    }

    public BaseCategoryListAdapter(Context ctx, int itemLayoutId, List<E> dataList) {
        super(ctx, itemLayoutId, dataList);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View returnView = null;

        // Needs a non-null dataList whose elements are YosemiteEntity objects, whatever E is;
        // otherwise the get or the cast throws here.
        YosemiteEntity entity = (YosemiteEntity) dataList.get(position);
        if (!entity.isCategoryItem()) {//if it is contents item
            // A view is reused only when its id equals the layout resource id, which holds only if
            // the layout's root view carries that id; otherwise every call inflates a new view.
            if (convertView != null && convertView.getId() == itemLayoutId) {//recycling
                returnView = convertView;
            } else {//need to create new
                returnView = inflater.inflate(itemLayoutId, null);
            }
            drawItemView(position, returnView, parent);
        } else {//if it is category item
            if (convertView != null && convertView.getId() == categoryLayoutId) {//recycling
                returnView = convertView;
            } else {//need to create new
                returnView = inflater.inflate(categoryLayoutId, null);
            }
            drawCategoryView(entity, returnView);
        }

        return returnView;
    }

    protected void drawCategoryView(YosemiteEntity entity, View returnView) {
        TextView txt_categorystring = (TextView)returnView.findViewById(R.id.txt_categorystring);
        // The category object must be a String, otherwise this cast throws ClassCastException.
        txt_categorystring.setText((String) entity.getCategoryObject());
    }
}
