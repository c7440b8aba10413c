/*
 * Moves one region between screens inside an Intent and gives region lists their order.
 * writeToParcel and the Parcel constructor must handle the same three fields in the same order
 * (code, name, channel list), or the values land in the wrong fields on the receiving side.
 * CREATOR is the hook Android calls to rebuild instances and arrays from a Parcel.
 */
package com.prireno.app.sync.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One region of a service: its key, the name shown for it and the channels it carries. It travels
 * to DetailsActivity in the intent, and regions sort by their shown name.
 */
public class Channel implements Parcelable, Comparable<Channel> {
    private String regionCode;
    private String regionName;
    private ArrayList<String> channels;

    public Channel(String regionCode, String regionName, ArrayList<String> channels) {
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.channels = channels;
    }

    protected Channel(Parcel in) {
        regionCode = in.readString();
        regionName = in.readString();
        // Reads back the list that writeStringList wrote, so a null list sent in comes back null.
        channels = in.createStringArrayList();
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public ArrayList<String> getChannels() {
        return channels;
    }

    @Override
    public int compareTo(Channel another) {
        // This is plain case-sensitive String order, so "a" sorts after "Z". A null name on either
        // side throws NullPointerException.
        return regionName.compareTo(another.getRegionName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionCode);
        dest.writeString(regionName);
        dest.writeStringList(channels);
    }
}
