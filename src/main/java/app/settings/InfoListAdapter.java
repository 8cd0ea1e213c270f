/*
 * Backs a list of rows, each a Map whose "username" value is shown as the row's name; in delete
 * mode each row also shows a delete button that reports its position through handler.
 */
package app.settings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.echo.proalarmer.R;

import java.util.List;
import java.util.Map;

public class InfoListAdapter extends BaseAdapter {

    /**
     * Read each time getView builds a row, so rows built earlier keep their old button state until
     * they are rebuilt.
     */
    public boolean deleteMode = false;
    public Context context;
    public Handler handler;
    public List items;  //List表传递过来的参数

    public InfoListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {

        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 将文本转化为视图显示在列表中
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Assumes items is non-null and each element is a Map; the "username" value is cast to
        // CharSequence.
        Map item = (Map) items.get(position);
        // A fresh row is inflated on every call, and convertView is not reused.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.info_item, null);
        TextView itemText = (TextView) itemView.findViewById(R.id.item_name);
        itemText.setText((CharSequence) item.get("username"));
        Button delButton = (Button) itemView.findViewById(R.id.item_del);

        //根据删除模式设置删除按钮显示隐藏
        if (deleteMode) {
            delButton.setVisibility(View.VISIBLE);
            delButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message's what field carries the row position; with no handler set, the
                    // tap is ignored.
                    if (handler != null)
                        handler.sendEmptyMessage(position);
                }
            });
        } else {
            delButton.setVisibility(View.GONE);
        }
        return itemView;
    }
}
