// Stand-in for ChipCloud's ChipListener (com.github.fiskurgit:ChipCloud, jitpack only).
package fisk.chipcloud;

public interface ChipListener {
    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
