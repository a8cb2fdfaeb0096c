/*
 * Mirrors a JSON sticker file: Gson fills the pack's name, icon URL and list of stickers, each
 * with a name, description, image URL and keyword array. Callers read everything through getters,
 * since the class has no setters.
 */
package com.bellavia.ordering.model.stickers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Object wrapper for JSON file of stickers
 */

public class StickerPack {

    @SerializedName("stickerPackName")
    private String stickerPackName;

    @SerializedName("stickerPackIconUrl")
    private String stickerPackIconUrl;

    @SerializedName("stickers")
    private ArrayList<Sticker> stickers;

    /**
     * Sticker is an inner class with a private constructor, so outside code cannot create one with
     * new; instances come from Gson.
     */
    public class Sticker {
        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("keywords")
        private String[] keywords;

        private Sticker() {
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String[] getKeywords() {
            return keywords;
        }
    }

    public String getName() {
        return stickerPackName;
    }

    public String getIconUrl() {
        return stickerPackIconUrl;
    }

    /**
     * Returns the list that Gson built, not a copy; it is null if the JSON has no stickers key.
     */
    public ArrayList<Sticker> getStickers() {
        return stickers;
    }
}
