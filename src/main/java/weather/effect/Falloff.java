package weather.effect;

public class Falloff
{
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    // Linear remap of the value; COS_45 itself passes through unchanged.
    public static double mapLowRange(double value)
    {
        if ( value != COS_45 )
            value = 25.0 + ((value - 8.0) * 3.0);

        return value;
    }

    /**
     * Example: 40 maps to 194 + 10 * 3.62 = 230.2, and 10 through mapLowRange gives 31.
     */
    public static double mapHighRange(double value)
    {
        if ( value != COS_45 )
            value = 194 + ((value - 30.0) * 3.62);

        return value;
    }
}
