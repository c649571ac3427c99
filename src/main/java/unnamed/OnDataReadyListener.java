package unnamed;

public interface OnDataReadyListener {
    public void onDataReady();
}
