package org.xbill.DNS.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

// HMAC built on top of an arbitrary MessageDigest
public class HMAC
{

    private byte[] d;
    private MessageDigest a;
    private byte[] c;
    private int b;

    public HMAC(String algorithm, int blockLength, byte key[])
    {
        try
        {
            a = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalArgumentException("unknown digest algorithm " + algorithm);
        }
        this.b = blockLength;
        c(key);
    }

    private void c(byte key[])
    {
        if (key.length > b)
        {
            key = a.digest(key);
            a.reset();
        }
        c = new byte[b];
        d = new byte[b];
        int i;
        for (i = 0; i < key.length; i++)
        {
            c[i] = (byte)(0x36 ^ key[i]);
            d[i] = (byte)(0x5c ^ key[i]);
        }

        for (; i < b; i++)
        {
            c[i] = 54;
            d[i] = 92;
        }

        a.update(c);
    }

    public void a(byte data[])
    {
        a.update(data);
    }

    public void a(byte data[], int start, int length)
    {
        a.update(data, start, length);
    }

    public boolean a(byte mac[], boolean truncbits)
    {
        byte output[] = a();
        if (truncbits && mac.length < output.length)
        {
            byte t[] = new byte[mac.length];
            System.arraycopy(output, 0, t, 0, t.length);
            output = t;
        }
        return Arrays.equals(mac, output);
    }

    public byte[] a()
    {
        byte output[] = a.digest();
        a.reset();
        a.update(d);
        return a.digest(output);
    }

    public void b()
    {
        a.reset();
        a.update(c);
    }

    public boolean b(byte mac[])
    {
        return a(mac, false);
    }

    public int c()
    {
        return a.getDigestLength();
    }
}
