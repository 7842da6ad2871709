package com.bradeno.livewallpaper.lovelyparis;

/** Enum pointing at the orientation mode supported by the application */
public enum OrientationMode 
{
	/** Portrait, upright */
	PORTRAIT_UP("PORTRAIT UP"),
	/** Portrait, upside down */
	PORTRAIT_DOWN("PORTRAIT DOWN"),
	/** Landscape, turned left */
	LANDSCAPE_LEFT("LANDSCAPE LEFT"),
	/** Landscape, turned right */
	LANDSCAPE_RIGHT("LANDSCAPE RIGHT");
	
    /**
     * Spaced display text returned by toString. name() still gives the underscored constant.
     */
    private String valueStringRep;

    OrientationMode( String value )
    {
        valueStringRep = value;
    }
    
    @Override
    public String toString()
    {
        return valueStringRep;
    }
}
