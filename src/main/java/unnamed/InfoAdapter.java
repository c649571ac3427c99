/*
 * Feeds a list of Info items to an Android list view, inflating one row layout for each new row
 * and filling its icon, title and summary. Rows are recycled through a ViewHolder kept as the
 * view's tag. When a search keyword is set, highlight colours the first case-insensitive match in
 * the title and summary. Thumbnails go through an optional ImageLoader, and the list changes only
 * through addInfos, setInfos and clearInfos, each of which notifies the view.
 */
package unnamed;

import com.enterprise.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.enterprise.bean.Info;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends BaseAdapter
{
    private Context context;
    private List<Info> infos = new ArrayList<Info>();
    private String keyword;
    private ImageLoader imageLoader;

    // Colours the first case-insensitive occurrence of keyword inside source.
    private SpannableStringBuilder highlight(String source, String keyword)
    {
        // keyword must be non-null because its length is read; getView calls this only with a
        // non-empty keyword. A null source becomes an empty, unstyled builder, and a source
        // shorter than the keyword cannot contain it.
        if ((source == null) || (source.length() < keyword.length()))
        {
            if (source == null)
                source = "";
            return new SpannableStringBuilder(source);
        }
        String lowerSource = source.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        // Example: for source "Hello World" and keyword "WOR", the lowercased strings are "hello
        // world" and "wor", idx is 6, and the span covers 6 to 9, colouring "Wor".
        int idx = lowerSource.indexOf(lowerKeyword);
        if (idx > -1)
        {
            int color = this.context.getResources().getColor(R.color.highlight_text_color);
            SpannableStringBuilder spstring = new SpannableStringBuilder(source);
            // EXCLUSIVE_INCLUSIVE gives the colour to text later inserted right after the match,
            // but not to text inserted before it.
            spstring.setSpan(new ForegroundColorSpan(color), idx, idx + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spstring;
        }
        return new SpannableStringBuilder(source);
    }

    public InfoAdapter(Context context)
    {
        this.context = context;
    }

    public void addInfos(List<Info> infos)
    {
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

    public void clearInfos()
    {
        this.infos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return infos.size() == 0? 0 : infos.size();
    }

    public Info getInfo(int position)
    {
        // An empty list gives null; otherwise position must be in range, or get throws.
        return this.infos.size() == 0? null : this.infos.get(position);
    }

    public ArrayList<Info> getInfos()
    {
        // Returns a new list, so callers can change it without affecting the adapter, though the
        // Info objects themselves are shared.
        ArrayList<Info> arrayInfo = new ArrayList<Info>();
        arrayInfo.addAll(this.infos);
        return arrayInfo;
    }

    @Override
    public Object getItem(int position)
    {
        return getInfo(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is just the position, not the info id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; in both cases the holder is then
        // taken from the tag.
        if (convertView == null)
        {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.infos_list_item, null);
            holder.icon = ((ImageView)convertView.findViewById(R.id.icon));
            holder.title = ((TextView)convertView.findViewById(R.id.title));
            holder.summary = ((TextView)convertView.findViewById(R.id.summary));
            convertView.setTag(holder);
        }
        holder = (ViewHolder)convertView.getTag();
        Info info = getInfo(position);
        if (info != null)
        {
            if ((this.imageLoader != null) && (!TextUtils.isEmpty(info.getThumbnail())))
            {
                this.imageLoader.displayImage(info.getThumbnail(), holder.icon);
            }
            else
            {
                // Clearing the drawable keeps a recycled row from showing the image of the item it
                // last displayed.
                holder.icon.setTag(null);
                holder.icon.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(info.getTitle()))
            {
                if (!TextUtils.isEmpty(this.keyword))
                {
                    holder.title.setText(highlight(info.getTitle(), this.keyword));
                }
                else
                {
                    holder.title.setText(info.getTitle());
                }
            }
            else
            {
                // Texts are reset to empty for the same reason: a reused row would otherwise keep
                // its old text.
                holder.title.setText("");
            }
            if (!TextUtils.isEmpty(info.getSummary()))
            {
                if (!TextUtils.isEmpty(this.keyword))
                {
                    holder.summary.setText(highlight(info.getSummary(), this.keyword));
                }
                else
                {
                    holder.summary.setText(info.getSummary());
                }
            }
            else
            {
                holder.summary.setText("");
            }
        }
        return convertView;
    }

    public void setInfos(ArrayList<Info> infos)
    {
        this.infos.clear();
        this.infos.addAll(infos);
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword)
    {
        // Setting the keyword does not refresh the list; rows show the new highlighting when they
        // are next bound.
        this.keyword = keyword;
    }

    public void setImageLoader(ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }
}
