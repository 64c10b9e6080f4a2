/*
 * Holds one mutable boolean, which is false until setFlag is called.
 */
package app.person;

public final class FlagHolder {
    private boolean flag;

    public final boolean getFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }
}
