// Stand-in for ChipCloud's ChipCloudConfig (jitpack only): the chip colours and selection mode.
package fisk.chipcloud;

public class ChipCloudConfig {
    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.multi;
    boolean useInsetPadding;
    int checkedChipColor = 0xFF3F51B5;
    int checkedTextColor = 0xFFFFFFFF;
    int uncheckedChipColor = 0xFFE0E0E0;
    int uncheckedTextColor = 0xDE000000;

    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig useInsetPadding(boolean useInsetPadding) {
        this.useInsetPadding = useInsetPadding;
        return this;
    }

    public ChipCloudConfig checkedChipColor(int color) {
        this.checkedChipColor = color;
        return this;
    }

    public ChipCloudConfig checkedTextColor(int color) {
        this.checkedTextColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int color) {
        this.uncheckedChipColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int color) {
        this.uncheckedTextColor = color;
        return this;
    }
}
