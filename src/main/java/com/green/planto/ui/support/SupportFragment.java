/*
 * Shows the support screen, which has a FAQ expandable list plus Telegram and WhatsApp contact
 * buttons. Every click, expand and collapse listener gets this fragment so it can reach the public
 * view and data fields. onCreateView builds a Room database seeded from a bundled asset, reads
 * every FAQ synchronously and binds it through FaqAdapter. onDestroyView closes that database, so
 * each view creation pairs with one close.
 */
package com.green.planto.ui.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.support.adapter.FaqAdapter;
import app.support.model.Faq;
import app.support.TelegramClickListener;
import app.support.WhatsAppClickListener;
import app.support.ChildClickListener;
import app.support.GroupExpandListener;
import app.support.GroupCollapseListener;

import com.green.planto.R;

import java.util.List;

public class SupportFragment extends Fragment {
    public ExpandableListView faqList;
    public LinearLayout telegramButton;
    public LinearLayout whatsappButton;
    public Activity activity;
    public FaqAdapter adapter;
    public List<Faq> faqs;
    public SupportDatabase database;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.support, container, false);

        activity = getActivity();

        faqList = root.findViewById(R.id.expandableListView);
        telegramButton = root.findViewById(R.id.telegrambtn);
        whatsappButton = root.findViewById(R.id.whatsappbtn);

        telegramButton.setOnClickListener(new TelegramClickListener(this));
        whatsappButton.setOnClickListener(new WhatsAppClickListener(this));

        // "CoronaVirus" is the on-device database file name. Reopening with the same name reuses
        // the file copied earlier.
        RoomDatabase.Builder<SupportDatabase> builder = Room.databaseBuilder(activity, SupportDatabase.class, "CoronaVirus");
        // Copies the prepackaged faq.db asset in as the initial database when no file with that
        // name exists yet.
        builder.createFromAsset("faq.db");
        // Required because getFaqs below runs on the main thread during view creation. Without it
        // Room throws on that query.
        builder.allowMainThreadQueries();
        // When the stored schema version differs and no migration is registered, Room drops and
        // recreates the tables instead of failing.
        builder.fallbackToDestructiveMigration();
        database = builder.build();

        faqList.setOnChildClickListener(new ChildClickListener(this));
        faqList.setOnGroupExpandListener(new GroupExpandListener(this));
        faqList.setOnGroupCollapseListener(new GroupCollapseListener(this));

        // The database opens lazily on this first query, which triggers the asset copy and schema
        // validation.
        faqs = database.supportDao().getFaqs();
        adapter = new FaqAdapter(activity, faqs);

        faqList.setAdapter(adapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a destroy without a completed onCreateView. A new database is
        // built on each onCreateView, so closing here keeps connections from piling up across view
        // recreations.
        if (database != null) {
            database.close();
        }
    }
}
