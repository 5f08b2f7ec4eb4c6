package com.twilio.conversations;

public final class R {
  private R() {
  }

  public static final class raw
  {
    /**
     * Raw resource id of rootcert. It must match the packaged resource table.
     */
    public static final int rootcert = 2131951625;

    private raw() {
    }
  }
}
