// Stand-in for the city picker library's CityConfig (com.lljjcoder, citypickerview): what the
// picker shows and which place it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {
    private int visibleItems = 5;
    private String province;
    private String city;
    private String district;
    private int customItemLayout;
    private int customItemTextViewId;
    private int lineHeight = 1;

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return province;
    }

    public String getDefaultCityName() {
        return city;
    }

    public String getDefaultDistrict() {
        return district;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public int getLineHeigh() {
        return lineHeight;
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            config.customItemLayout = layoutId;
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            config.customItemTextViewId = textViewId;
            return this;
        }

        public Builder setLineHeigh(int lineHeight) {
            config.lineHeight = lineHeight;
            return this;
        }

        public CityConfig build() {
            // build() returns the one CityConfig this Builder fills, so setters called afterwards
            // still change it; the library's build() copies the settings into a new CityConfig.
            return config;
        }
    }
}
