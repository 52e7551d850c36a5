/*
 * Registers Activities under group names in a map of HashSets, reached through one lazily created
 * shared instance; finishActivities() ends every Activity in a group and then empties its set.
 */
package app.channel;

import android.app.Activity;
import android.text.TextUtils;

import app.net.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 按分组保存Activity，可一次结束某个分组里的全部Activity
 * */
public class UnionActivityManager {

    public HashMap activityGroups;
    public static UnionActivityManager instance;

    public UnionActivityManager(){
        this.activityGroups = new HashMap();
    }

    public synchronized static UnionActivityManager getInstance(){
        if(instance == null){
            instance = new UnionActivityManager();
        }
        return instance;
    }

    public boolean addActivity(String groupName, Activity activity){
        if((activity == null) || (TextUtils.isEmpty(groupName))) {
            return false;
        }
        // A group's set is created on its first add, and the HashSet holds a given Activity only
        // once per group.
        HashSet activities = (HashSet) this.activityGroups.get(groupName);
        if(activities == null) {
            activities = new HashSet();
            this.activityGroups.put(groupName, activities);
        }
        activities.add(activity);
        return true;
    }
    
    public boolean removeActivity(String groupName, Activity activity){
        if((activity == null) || (TextUtils.isEmpty(groupName))) {
            return false;
        }
        HashSet activities = (HashSet) this.activityGroups.get(groupName);
        if(activities == null) {
            return false;
        }
        // Returns true whenever the group exists, even if the Activity was not in it.
        activities.remove(activity);
        return true;
    }
    
    public void finishActivities(String groupName){
        HashSet activities = (HashSet) this.activityGroups.get(groupName);
        if(activities == null) {
            return;
        }

        try {
            // An exception from finish() stops the loop, so later Activities stay unfinished; the
            // error is logged and the finally block still empties the set.
            Iterator iterator = activities.iterator();
            while(iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                if(activity == null) {
                    continue;
                }
                activity.finish();
            }
        } catch (Exception e) {
            Logger.error("UnionActivityManager", "exit vivo game exception, e = " + e);
        } finally {
            // The group key stays in the map with an empty set, so later adds reuse it.
            activities.clear();
        }
    }
}
