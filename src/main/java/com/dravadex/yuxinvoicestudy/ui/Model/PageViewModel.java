/*
 * Stores a page index in LiveData and derives text from it through Transformations.map, so index 2
 * gives "section: 2"; the mapping runs only while getText has an active observer.
 */
package com.dravadex.yuxinvoicestudy.ui.Model;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Holds a page's index and the text made from it.
 */
public class PageViewModel extends ViewModel {

    private MutableLiveData<Integer> mIndex = new MutableLiveData<>();
    private LiveData<String> mText = Transformations.map(mIndex, new Function<Integer, String>() {
        @Override
        public String apply(Integer input) {
            return "section: " + input;
        }
    });

    public void setIndex(int index) {
        // setValue must be called on the main thread.
        mIndex.setValue(index);
    }

    public LiveData<String> getText() {
        return mText;
    }
}
