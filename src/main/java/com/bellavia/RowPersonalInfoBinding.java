package com.bellavia;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * The binding of row_personal_info, a row of the profile's personal-info list (PersonalInfoViewType).
 * Like the other list rows it takes the row's item (variable 40), its listener (2) and its
 * position (52); it shows the item's title and value, and a tap on the row hands the item to the
 * listener (ProfileEditViewModel opens the field's edit screen).
 */
public final class RowPersonalInfoBinding extends ViewDataBinding implements View.OnClickListener {
    public Object item;
    public AddressItemListener listener;
    public Integer position;
    public long dirtyFlags = -1L;

    public RowPersonalInfoBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        root.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public final void onClick(View view) {
        AddressItemListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(this.item);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (40 == variableId) {
            this.item = value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            requestRebind();
            return true;
        } else if (2 == variableId) {
            this.listener = (AddressItemListener) value;
            return true;
        } else if (52 == variableId) {
            this.position = (Integer) value;
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        if (item instanceof PersonalInfoModel) {
            PersonalInfoModel model = (PersonalInfoModel) item;
            ErrorTextBinder.setTextResource((TextView) getRoot().findViewById(R.id.tv_title), model.getTitle());
            ErrorTextBinder.setTextResource((TextView) getRoot().findViewById(R.id.tv_description), model.getValue());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
