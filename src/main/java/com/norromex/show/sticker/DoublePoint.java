/*
 * Mutable 2-D point with double coordinates, built from values or from an array, with value
 * equality, a matching hash and a truncated "XxY" string form.
 */
package com.norromex.show.sticker;

public class DoublePoint
{
    public double x;
    public double y;

    public DoublePoint()
    {
        this(0.0D, 0.0D);
    }

    public DoublePoint(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * A null or short array gives zero for each missing coordinate.
     */
    public DoublePoint(double[] point)
    {
        setFromArray(point);
    }

    public DoublePoint copy()
    {
        return new DoublePoint(this.x, this.y);
    }

    public void setFromArray(double[] point)
    {
        if (point != null)
        {
            // Extra entries are ignored and missing ones become 0: {5.0} gives (5, 0) and {1, 2,
            // 3} gives (1, 2).
            this.x = (point.length > 0 ? point[0] : 0.0D);
            this.y = (point.length > 1 ? point[1] : 0.0D);
        }
        else
        {
            this.x = 0.0D;
            this.y = 0.0D;
        }
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Coordinates are compared with ==, so only exactly equal doubles match.
        boolean result = true;
        if (this != obj)
        {
            if (!(obj instanceof DoublePoint))
            {
                result = false;
            }
            else
            {
                DoublePoint other = (DoublePoint) obj;
                if ((this.x != other.x) || (this.y != other.y))
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Folds y first and then x, each as its 64-bit pattern with high and low halves XORed,
        // into a 31-based hash.
        int result = 1;
        long temp = Double.doubleToLongBits(this.y);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.x);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        return result;
    }

    @Override
    public String toString()
    {
        // Coordinates are truncated toward zero: (3.7, -2.2) prints as "3x-2".
        return new StringBuilder(String.valueOf((int) this.x)).append("x").append((int) this.y).toString();
    }
}
