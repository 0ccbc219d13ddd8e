/*
 * Shows news and events in one list behind two tabs, and opens a tapped item's details in a child
 * fragment. A tab click restyles the tabs, shows the list already held for that tab and starts
 * GetNewsThread or GetEventsThread, whose callbacks refill the list on the UI thread. onReloadData
 * loads the saved lists and replays a click on the current tab. onBackPressed closes an open
 * details page.
 */
package com.quaberio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentTransaction;

import com.quaberio.data.NewsEventData;
import com.quaberio.ebsfm.R;
import com.quaberio.listadapter.NewsEventListAdapter;
import com.quaberio.main.BaseActionBarActivity;
import com.quaberio.main.BaseFragment;
import com.quaberio.theme.ThemeManager;
import com.quaberio.thread.GetEventsThread;
import com.quaberio.thread.GetNewsThread;

import java.util.ArrayList;

public class NewsEventFragment extends BaseFragment implements GetNewsThread.GetNewsThreadInterface, GetEventsThread.GetEventsThreadInterface {
   private final String TAG = "NewsEventFragment";
   
   LinearLayout llMainContainer;
   FrameLayout flDetails;
   ListView lvListView;
   /**
    * Backing lists handed to the two adapters in onCreateView; they are filled in place (clear
    * then addAll) so the adapters keep seeing the same list objects.
    */
   ArrayList<NewsEventData> mNewsList = new ArrayList<NewsEventData>();
   ArrayList<NewsEventData> mEventList = new ArrayList<NewsEventData>();
   NewsEventListAdapter mNewsAdapter, mEventAdapter;

   LinearLayout llNews;
   Button btnNews;
   LinearLayout llEvent;
   Button btnEvent;
   
   /**
    * The last chosen of btnNews or btnEvent; it decides which list the ListView shows, which list
    * an item click reads and which fetch thread starts.
    */
   Button mCurrTab;

   public NewsEventFragment() {
      super();
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup _container, Bundle savedInstanceState) {
      ViewGroup container = (ViewGroup)inflater.inflate(R.layout.news_event_fragment, _container, false);

      llMainContainer = (LinearLayout)container.findViewById(R.id.llMainContainer);
      flDetails = (FrameLayout)container.findViewById(R.id.flDetails);

      lvListView = (ListView)container.findViewById(R.id.lvListView);
      // The position is read from the list that matches the current tab, which holds as long as
      // the adapter set by the tab listener belongs to that tab.
      lvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            NewsEventDetailsFragment newsEventDetails;
            if(mCurrTab == btnEvent) {
               newsEventDetails = NewsEventDetailsFragment.getFragment(mEventList.get(position));
            } else {
               newsEventDetails = NewsEventDetailsFragment.getFragment(mNewsList.get(position));
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.flDetails, newsEventDetails);
            transaction.addToBackStack(null);
            transaction.commit();
            // Hides the list and tabs while details show in flDetails; onBackPressed takes this
            // hidden state to mean a details page is open.
            llMainContainer.setVisibility(View.INVISIBLE);
         }
      });
      mNewsAdapter = new NewsEventListAdapter(getActivity(), mNewsList);
      mEventAdapter = new NewsEventListAdapter(getActivity(), mEventList);

      llNews = (LinearLayout)container.findViewById(R.id.llNews);
      btnNews = (Button)container.findViewById(R.id.btnNews);
      btnNews.setOnClickListener(mTabClickListener);
      llEvent = (LinearLayout)container.findViewById(R.id.llEvent);
      btnEvent = (Button)container.findViewById(R.id.btnEvent);
      btnEvent.setOnClickListener(mTabClickListener);
      // Starts on the news tab, but the list view gets its adapter only from the tab listener, so
      // rows appear once it runs, as onReloadData does.
      mCurrTab = btnNews;
      onResetMyTheme();
      return container;
   }

   @Override
   public void onResetMyTheme() {
      super.onResetMyTheme();
   }

   View.OnClickListener mTabClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         mCurrTab = (Button)v;
         // Both tabs are switched off first and then the chosen one on, so exactly one tab looks
         // selected.
         llEvent.setBackgroundResource(ThemeManager.getTabOff());
         llNews.setBackgroundResource(ThemeManager.getTabOff());
         if(mCurrTab == btnNews) {
            llNews.setBackgroundResource(ThemeManager.getTabOn());
         } else {
            llEvent.setBackgroundResource(ThemeManager.getTabOn());
         }
         btnEvent.setTextColor(ThemeManager.getTabTextColorOff());
         btnNews.setTextColor(ThemeManager.getTabTextColorOff());
         mCurrTab.setTextColor(ThemeManager.getTabTextColorOn());

         // The adapter is swapped in with the data already held, then a background fetch starts;
         // its callback replaces that data when it returns.
         if(mCurrTab == btnEvent) {
            lvListView.setAdapter(mEventAdapter);
        	mEventAdapter.notifyDataSetChanged();
            new GetEventsThread(getActivity(), NewsEventFragment.this).start();
         } else {
            lvListView.setAdapter(mNewsAdapter);
        	mNewsAdapter.notifyDataSetChanged();
            new GetNewsThread(getActivity(), NewsEventFragment.this).start();
         }
      }
   };
   
   @Override
   public void onGetEventsThreadReturned(final ArrayList<NewsEventData> result) {
	   // A detached fragment drops the result; otherwise the work moves to the UI thread, where
	   // the list and adapter are touched. A null result means the fetch failed and shows the
	   // connection error instead.
	   if(getActivity() == null)
		   return;
      getActivity().runOnUiThread(new Runnable() {
         public void run() {
            hideWait();
            if(result != null) {
               mEventList.clear();
               mEventList.addAll(result);
			   mEventAdapter.notifyDataSetChanged();
            } else if(getActivity() != null) {
               ((BaseActionBarActivity)getActivity()).showErrorConnection();
            }
         }
      });
   }

   @Override
   public void onGetNewsThreadReturned(final ArrayList<NewsEventData> result) {
	   if(getActivity() == null)
		   return;
      getActivity().runOnUiThread(new Runnable() {
         public void run() {
            hideWait();
            if(result != null) {
               mNewsList.clear();
               mNewsList.addAll(result);
			   mNewsAdapter.notifyDataSetChanged();
            } else if(getActivity() != null) {
               ((BaseActionBarActivity)getActivity()).showErrorConnection();
            }
         }
      });
   }

   @Override
   public boolean onBackPressed() {
      // Closes an open details page by restoring the list and popping the child transaction; true
      // tells the caller the press was handled.
      if(llMainContainer != null && llMainContainer.getVisibility() != View.VISIBLE) {
         llMainContainer.setVisibility(View.VISIBLE);
         getChildFragmentManager().popBackStack();
         return true;
      }

      return false;
   }

	@Override
	public void onOptionsItemSelected(MenuItem item, int mode) {
	}

	@Override
	public void onReloadData() {
		mEventList.clear();
		mNewsList.clear();
		// Refills both lists from saved preferences for the current theme, then replays a click on
		// the current tab to show that list and fetch fresh data.
		mEventList.addAll(mMySharedPref.getEventData(ThemeManager.mCurrTheme));
		mNewsList.addAll(mMySharedPref.getNewsData(ThemeManager.mCurrTheme));
		mTabClickListener.onClick(mCurrTab);
	}
}
