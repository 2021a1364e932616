// Stand-in for the unserved FragNav library (com.ncapdevi.fragnav), written from FunctionMenuActivity's calls.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps one stack of fragments per tab in one container. A tab's root fragment is added the first
 * time the tab is shown; the top fragment of the current tab is attached and all others are
 * detached. Every change is committed and executed at once.
 */
public class FragNavController {

    private static final String EXTRA_CURRENT_TAB = FragNavController.class.getName() + ":CURRENT_TAB";
    private static final String EXTRA_TAG_COUNT = FragNavController.class.getName() + ":TAG_COUNT";
    private static final String EXTRA_STACK = FragNavController.class.getName() + ":STACK_";

    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private List<Fragment> mRootFragments = new ArrayList<>();
    private final List<Stack<Fragment>> mStacks = new ArrayList<>();
    private int mCurrentTab = -1;
    private int mTagCount;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * One root fragment per tab, in tab order.
     */
    public void setRootFragments(List<Fragment> rootFragments) {
        mRootFragments = rootFragments;
    }

    /**
     * Shows tab index, or restores the stacks saved by onSaveInstanceState when savedInstanceState
     * holds them (the FragmentManager has restored those fragments by then).
     */
    public void initialize(int index, Bundle savedInstanceState) {
        mStacks.clear();
        for (int i = 0; i < mRootFragments.size(); i++) {
            mStacks.add(new Stack<>());
        }
        mCurrentTab = -1;
        if (savedInstanceState != null && restore(savedInstanceState)) {
            return;
        }
        switchTab(index);
    }

    public void switchTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        Stack<Fragment> stack = mStacks.get(index);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            transaction.detach(current);
        }
        if (stack.isEmpty()) {
            Fragment root = mRootFragments.get(index);
            stack.push(root);
            transaction.add(mContainerId, root, newTag(root));
        } else {
            transaction.attach(stack.peek());
        }
        mCurrentTab = index;
        commit(transaction);
    }

    /**
     * Puts fragment on top of the current tab's stack and shows it.
     */
    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment current = getCurrentFrag();
        if (current != null) {
            transaction.detach(current);
        }
        transaction.add(mContainerId, fragment, newTag(fragment));
        mStacks.get(mCurrentTab).push(fragment);
        commit(transaction);
    }

    /**
     * Removes the top fragment of the current tab and shows the one below it. The root fragment
     * stays: with only the root on the stack nothing happens and false is returned.
     */
    public boolean popFragment() {
        Stack<Fragment> stack = mStacks.get(mCurrentTab);
        if (stack.size() <= 1) {
            return false;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.remove(stack.pop());
        transaction.attach(stack.peek());
        commit(transaction);
        return true;
    }

    /**
     * A copy of the current tab's stack, root first.
     */
    public Stack<Fragment> getCurrentStack() {
        if (mCurrentTab == -1) {
            return null;
        }
        Stack<Fragment> stack = new Stack<>();
        stack.addAll(mStacks.get(mCurrentTab));
        return stack;
    }

    public Fragment getCurrentFrag() {
        if (mCurrentTab == -1 || mStacks.get(mCurrentTab).isEmpty()) {
            return null;
        }
        return mStacks.get(mCurrentTab).peek();
    }

    /**
     * Saves the current tab and each stack as fragment tags.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_TAB, mCurrentTab);
        outState.putInt(EXTRA_TAG_COUNT, mTagCount);
        for (int i = 0; i < mStacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment fragment : mStacks.get(i)) {
                tags.add(fragment.getTag());
            }
            outState.putStringArrayList(EXTRA_STACK + i, tags);
        }
    }

    private boolean restore(Bundle savedInstanceState) {
        int currentTab = savedInstanceState.getInt(EXTRA_CURRENT_TAB, -1);
        if (currentTab < 0 || currentTab >= mStacks.size()) {
            return false;
        }
        for (int i = 0; i < mStacks.size(); i++) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(EXTRA_STACK + i);
            if (tags == null) {
                clearStacks();
                return false;
            }
            for (String tag : tags) {
                Fragment fragment = mFragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    clearStacks();
                    return false;
                }
                mStacks.get(i).push(fragment);
            }
        }
        mTagCount = savedInstanceState.getInt(EXTRA_TAG_COUNT);
        mCurrentTab = currentTab;
        return true;
    }

    private void clearStacks() {
        for (Stack<Fragment> stack : mStacks) {
            stack.clear();
        }
    }

    private String newTag(Fragment fragment) {
        return fragment.getClass().getName() + (++mTagCount);
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commit();
        mFragmentManager.executePendingTransactions();
    }
}
