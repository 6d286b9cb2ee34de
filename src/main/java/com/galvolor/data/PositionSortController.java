/*
 * Orders poll entries by their participants' position field and can start a PointTableTask in the
 * background. sortByPosition looks up each poll id in the participants object and returns the
 * participant objects, not the ids, ordered by JsonPositionComparator.
 */
package com.galvolor.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionSortController {

        private static PositionSortController instance;
        static Context context;
        
        private PositionSortController(Context context)
        {
             this.context = context;
        }
        public static PositionSortController getInstance(Context context) 
        {
             if (instance == null) {
             instance = new PositionSortController(context.getApplicationContext());
             }
             return instance;
        }
        
        /**
         * Only JSONException is caught, so a null argument throws to the caller. If an id is
         * missing from originalPartcipants, the lookup fails and the objects found so far come
         * back unsorted. For example, poll ["a","b"] where b has no position returns a's and b's
         * objects in poll order.
         */
        public  JSONArray sortByPosition(JSONArray originalPoll, JSONObject originalPartcipants)
        {
               JSONArray sortedPoll=null;

                List pollList = new ArrayList();
               try{

                for(int i = 0; i < originalPoll.length(); i++)
                {
                       pollList.add(originalPartcipants.getJSONObject(originalPoll.optString(i)));
                }

                // leave the order unchanged if any entry lacks a position
                for(int j=0; j<pollList.size(); j++)
                {
                       if(!((JSONObject)pollList.get(j)).has("position"))
                       {
                                    sortedPoll=new JSONArray(pollList);
                                    return sortedPoll;
                       }
                }
                Collections.sort(pollList, new JsonPositionComparator(this));

               }catch(JSONException e)
               {
                       e.printStackTrace();
               }
               sortedPoll=new JSONArray(pollList);
               return sortedPoll;
        }
        /**
         * Hands this controller to a PointTableTask and executes it with the stored application
         * context; start failures are printed.
         */
        public void startPositionSort()
        {
               try{
                       PointTableTask positionSortTask=new PointTableTask(this);
                       positionSortTask.execute(new Context[]{context});
               }catch(Exception e)
               {
                       e.printStackTrace();
               }		
        }
}
