/*
 * Turns the regions-list JSON object, keyed by service, into a map from service key to Service.
 * For each service object it walks the "regions" sub-object and builds one Channel per
 * array-valued region, naming it by the service rules. It then sorts the channels and puts any
 * off-option channel first. A service whose value isn't an object, or whose JSON is malformed, is
 * still mapped, but to null.
 */
package com.prireno.app.sync.parser;

import com.prireno.app.sync.model.Channel;
import com.prireno.app.sync.model.Region;
import com.prireno.app.sync.model.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionListParser {

    public static HashMap<String, Service> parseServiceListResponse(JSONObject servicesJsonObject) {
        HashMap<String, Service> serviceMap = new HashMap<>();

        String service;
        Service serviceObject = null;
        Iterator i = servicesJsonObject.keys();
        while (i.hasNext()) {
            service = (String) i.next();
            serviceObject = null;

            try {
                if (servicesJsonObject.get(service) instanceof JSONObject) {
                    JSONObject serviceJson = servicesJsonObject.getJSONObject(service);

                    JSONObject regionsJsonObject = serviceJson.getJSONObject("regions");
                    Iterator channelIt = regionsJsonObject.keys();

                    ArrayList<Channel> channelList = new ArrayList<>();
                    ArrayList<Channel> optionList = new ArrayList<>();
                    String region;
                    while (channelIt.hasNext()) {
                        ArrayList<String> regionChannels = new ArrayList<>();

                        region = (String) channelIt.next();
                        // Region values that aren't arrays are skipped and produce no channel.
                        if (regionsJsonObject.get(region) instanceof JSONArray) {
                            JSONArray regionsJsonArray = regionsJsonObject.getJSONArray(region);
                            for (int j = 0; j < regionsJsonArray.length(); j++) {
                                String channel = regionsJsonArray.getString(j);
                                regionChannels.add(channel);
                            }

                            // For netflix the empty key "" becomes OFF, so the check further down
                            // routes that entry to the front of the list.
                            if (Service.hasEmptyRegion(service)
                                    && region != null && region.length() == 0) {

                                region = Region.OFF_REGION_KEY;
                            }


                            // For example, key "us" with channels ["US Netflix"] is named "US
                            // Netflix", while an empty array leaves the name as "us".
                            String regionName = regionChannels.isEmpty() ? region : regionChannels.get(0); //Default name is first channel name, else the key
                            // For these services the key is read as a country code, and its
                            // display name in the default locale replaces any channel name; for
                            // example, "GB" gives the localized name of that country.
                            if (Service.useCountryName(service)) {
                                //Use locale display name as full country name.
                                Locale locale = new Locale("", region);
                                regionName = locale.getDisplayName();
                            }

                            // Move Off option to first in channel list
                            Channel channel = new Channel(region, regionName, regionChannels);
                            if (Region.OFF_REGION_KEY.equals(region)) {
                                optionList.add(channel);
                            } else {
                                channelList.add(channel);
                            }
                        }
                    }

                    // Sorting uses Channel's natural ordering, and the off entries are inserted at
                    // index 0 afterwards so they stay ahead of every sorted channel.
                    Collections.sort(channelList);
                    channelList.addAll(0, optionList);

                    // getString and getInt throw JSONException when "name" or "order" is missing,
                    // which discards the channels already built for this service.
                    serviceObject = new Service(service,
                            serviceJson.getString("name"),
                            serviceJson.getInt("order"),
                            channelList);
                }
            } catch (JSONException e) {
                // The key is still put into the map below after this exception, with no service.
                e.printStackTrace();
            }

            // This runs for every key, including failed ones, so the map's key set always matches
            // the input's keys.
            serviceMap.put(service, serviceObject);
        }

        return serviceMap;
    }
}
