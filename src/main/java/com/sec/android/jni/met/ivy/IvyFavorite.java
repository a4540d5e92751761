/*
 * The class has no constructor, so kindType stays null until SetKindType runs, and
 * GetKindTypeValue throws NullPointerException before then. Channel and source are set
 * independently, and neither setter clears the other.
 */
package com.sec.android.jni.met.ivy;

/**
 * A favorite entry, holding either a channel or a source together with
 * its folder, order and kind.
 */
public class IvyFavorite extends ICElement {
	int nOrder;
	int nFolder;
	ICFavorite.KindType kindType;
	public ICFavorite.KindType GetKindType(){
		return this.kindType;
	}
	public int GetFolder(){
		return this.nFolder;
	}
	public int GetOrder(){
		return this.nOrder;
	}
	public int GetKindTypeValue(){
		return this.kindType.value();
	}
	/**
	 * Any int matching neither FAVORITE_CHANNEL nor FAVORITE_SOURCE falls back to
	 * FAVORITE_CHANNEL, so the kind is never left null after this call.
	 */
	public void SetKindType(int value){
		if (value== ICFavorite.KindType.FAVORITE_CHANNEL.value())
			this.kindType = ICFavorite.KindType.FAVORITE_CHANNEL;
		else if (value== ICFavorite.KindType.FAVORITE_SOURCE.value())
			this.kindType =  ICFavorite.KindType.FAVORITE_SOURCE;
		else
			this.kindType = ICFavorite.KindType.FAVORITE_CHANNEL;
		
	}
	IvyChannel ivyChannel; //An Ivy channel
	public IvyChannel GetChannel(){
		return this.ivyChannel;
	}
	IvySource ivySource;
	
	public IvySource GetSource(){
		return this.ivySource;
	}
	
	public void SetChannel(IvyChannel _ivyChannel)
	{
		this.ivyChannel=_ivyChannel;
	}
	public void SetSource(IvySource _ivySource)
	{
		this.ivySource=_ivySource;
	}
}
