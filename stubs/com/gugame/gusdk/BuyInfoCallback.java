// Stand-in for the GuGame billing SDK: receives the channel's switches.
package com.gugame.gusdk;

public interface BuyInfoCallback {
	void setKong(int card, int ap, int addPoint, int youLike);

	void setdrop(int a, int b, int c);

	void setMonth(int a);

	void onCreateAfter();

	void setMyDlog(int i);

	void setSound(boolean b);

	void setOtherKong(String a, String b, String c);

	void setMianFei(int a);

	void setHappiness(int j1, int j2, int j3);
}
