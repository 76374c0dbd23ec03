/*
 * Carries the indicator's selected position, slide progress and page count through a Parcel, along
 * with the view's base saved state.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class IndicatorSavedState extends View.BaseSavedState {

  public int selectedPosition;
  public int slideProgress;
  public  int pageCount;

  public IndicatorSavedState(Parcelable savedState) {
    super(savedState);
  }

  public IndicatorSavedState(Parcel source) {
    super(source);
    // Fields must be read in the same order writeToParcel writes them, or the values end up in the
    // wrong fields.
    selectedPosition = source.readInt();
    slideProgress = source.readInt();
    pageCount = source.readInt();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The base state is written first, matching the super(source) read in the Parcel constructor.
    super.writeToParcel(out, flags);
    out.writeInt(selectedPosition);
    out.writeInt(slideProgress);
    out.writeInt(pageCount);
  }

  /**
   * Android's Parcelable mechanism looks up this CREATOR to rebuild the state from a Parcel.
   */
  public static final Creator<IndicatorSavedState> CREATOR = new Creator<IndicatorSavedState>() {
    public IndicatorSavedState createFromParcel(Parcel in) {
      return new IndicatorSavedState(in);
    }

    public IndicatorSavedState[] newArray(int size) {
      return new IndicatorSavedState[size];
    }
  };
}
