package de.renvivex.quizplattform;

/** Binding variable ids, as the binding classes and DataBinderMapperImpl.InnerBrLookup number them. */
public class BR {
  public static final int _all = 0;
  public static final int activity = 1;
  public static final int fragment = 2;
  public static final int item = 3;
  public static final int leftText = 4;
  public static final int model = 5;
  public static final int onClick = 6;
  public static final int presenter = 7;
  public static final int rightText = 8;
}
