/*
 * Binds a list of call notes to rows of a RecyclerView, filling each row's text views from a Note
 * and its caller picture from one of the bundled images or from a stored path. The adapter holds
 * the list it was given and reads it by position in onBindViewHolder and getItemCount, so changes
 * to that list only appear once the adapter is notified. onCreateViewHolder inflates a row and
 * caches its views in MyViewHolder, which onBindViewHolder then fills. formatDate turns the note's
 * day string into a display form for the timestamp view.
 */
package com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.Model.Note;
import com.ralsarix.fakecallgame.caller.phone.id.fakecall.prankcall.fakecallerid.fakevideocall.fakecallandsms.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FakeCall_NotesAdapter extends RecyclerView.Adapter<FakeCall_NotesAdapter.MyViewHolder> {

    /**
     * Read directly by position, so it must not be null, and its size sets how many rows exist.
     */
    public List<Note> notesList;
    /**
     * Used as the Glide request scope for every caller image, so it should stay valid while rows
     * are being bound.
     */
    public Context context;

    /**
     * Looks up each row view once at creation, so rebinding a recycled row only sets values and
     * does no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView note,contact_number_textview,call_time_txtview,date_n_time,dot,timestamp;
        public CircleImageView image_of_caller;

        public MyViewHolder(View view) {
            super(view);
            note = view.findViewById(R.id.note);
            contact_number_textview= view.findViewById(R.id.contact_number_textview);
            call_time_txtview= view.findViewById(R.id.call_time_txtview);
            date_n_time= view.findViewById(R.id.date_n_time);
            dot= view.findViewById(R.id.dot);
            timestamp = view.findViewById(R.id.timestamp);
            image_of_caller = view.findViewById(R.id.image_of_caller);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so outside edits to it change what the
     * adapter shows.
     */
    public FakeCall_NotesAdapter(Context context, List<Note> notesList) {
        this.context = context;
        this.notesList = notesList;
    }

    @Override
    public FakeCall_NotesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the inflated row take its layout params from the
        // parent while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fakecallnote_list_row, parent, false);

        return new FakeCall_NotesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FakeCall_NotesAdapter.MyViewHolder holder, final int position) {
        // The position comes from RecyclerView and stays within 0 to getItemCount() minus one
        // while the list and the adapter agree.
        Note note = notesList.get(position);
        holder.note.setText(note.getNote());
        holder.contact_number_textview.setText(note.getNumber());
        holder.call_time_txtview.setText(note.getTime());
        // This view gets the raw timestamp string, while the timestamp view below gets the same
        // value reformatted.
        holder.date_n_time.setText(note.getTimestamp()); 
        // Html.fromHtml decodes the numeric character reference into its single character before
        // it is shown.
        holder.dot.setText(Html.fromHtml("&#8226;"));
        
        // Built-in caller names map to bundled images, anything else is loaded as an image path
        switch (note.getPath()) {
            // The match is exact and case-sensitive, and getPath must not be null, because a
            // switch on a null String throws NullPointerException.
            case "police": {
                // skipMemoryCache(false) leaves Glide's memory cache on, so a bundled image reused
                // across rows can come from memory, and centerCrop fills the circle view.
                Glide.with(context).load(R.mipmap.police).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "pizza": {
                Glide.with(context).load(R.mipmap.pizza).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "myfriend": {
                Glide.with(context).load(R.mipmap.myfriend).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "mom": {
                Glide.with(context).load(R.mipmap.mom).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "boyfriend": {
                Glide.with(context).load(R.mipmap.boyfriend).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "dad": {
                Glide.with(context).load(R.mipmap.dad).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "husband": {
                Glide.with(context).load(R.mipmap.husband).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "wife": {
                Glide.with(context).load(R.mipmap.wife).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "boss": {
                Glide.with(context).load(R.mipmap.boss).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "doctor": {
                Glide.with(context).load(R.mipmap.doctor).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "lawyer": {
                Glide.with(context).load(R.mipmap.lawyer).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "president": {
                Glide.with(context).load(R.mipmap.president).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "santa": {
                Glide.with(context).load(R.mipmap.santa).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            case "tax_insurance": {
                Glide.with(context).load(R.mipmap.tax_insurance).skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
            // Any path not matching a built-in name is passed to Glide as a string, which it
            // treats as a file path or URI to load.
            default: {
                Glide.with(context)
                        .load(note.getPath())
                        .skipMemoryCache(false)
                        .centerCrop()
                        .into(holder.image_of_caller);
                break;
            }
        }

        // Set after the image request starts, so when formatDate returns null on a parse failure
        // this view gets null text.
        holder.timestamp.setText(formatDate(note.getTimestamp()));
    }

    @Override
    public int getItemCount() {
        // Takes the count from the live list, so items added without notifying the adapter leave
        // RecyclerView's view of the count out of step with it.
        return notesList.size();
    }

    /**
     * Parses a year-month-day string and writes it back as day, abbreviated month name and year,
     * in the device's default locale, returning null when the text cannot be parsed.
     */
    private String formatDate(String dateStr) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            // DateFormat.parse reads from the start of the string and ignores trailing text, so a
            // value with a time after the day still parses, but text that does not begin with a
            // year-month-day date throws ParseException.
            Date date = fmt.parse(dateStr);
            SimpleDateFormat fmtOut = new SimpleDateFormat("dd-MMM-yyyy");
            return fmtOut.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a ParseException has been caught and logged, so callers get null
        // instead of an exception.
        return null;
    }
}
