// Stand-in for ChipCloud's ChipListener (fiskurgit ChipCloud, served only from JitPack): told when
// a chip of the cloud is checked or unchecked.
package fisk.chipcloud;

public interface ChipListener {
    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
