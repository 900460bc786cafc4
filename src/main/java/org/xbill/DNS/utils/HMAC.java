/*
 * Computes an HMAC over any MessageDigest. The constructor builds the inner and outer padded keys
 * and feeds the inner pad into the digest, and update adds message bytes. sign finishes the inner
 * hash and hashes it again behind the outer pad. After sign the digest is left empty, so clear
 * must run before the next message is hashed.
 */
package org.xbill.DNS.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

// HMAC built on top of an arbitrary MessageDigest
public class HMAC
{

    private byte[] opad;
    private MessageDigest digest;
    private byte[] ipad;
    /**
     * Digest block size in bytes as given by the caller, for example 64 for SHA-1; both pads have
     * this length.
     */
    private int blockLength;

    public HMAC(String algorithm, int blockLength, byte key[])
    {
        try
        {
            digest = MessageDigest.getInstance(algorithm);
        }
        catch (NoSuchAlgorithmException e)
        {
            // A missing algorithm is reported as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("unknown digest algorithm " + algorithm);
        }
        this.blockLength = blockLength;
        init(key);
    }

    private void init(byte key[])
    {
        // A key longer than one block is replaced by its hash; with SHA-1, a 100-byte key becomes
        // 20 bytes.
        if (key.length > blockLength)
        {
            key = digest.digest(key);
            digest.reset();
        }
        ipad = new byte[blockLength];
        opad = new byte[blockLength];
        int i;
        for (i = 0; i < key.length; i++)
        {
            ipad[i] = (byte)(0x36 ^ key[i]);
            opad[i] = (byte)(0x5c ^ key[i]);
        }

        // Past the key's end the pads hold plain 0x36 and 0x5c, the same values a zero key byte
        // gives above.
        for (; i < blockLength; i++)
        {
            ipad[i] = 54;
            opad[i] = 92;
        }

        // The digest now holds the inner pad, ready for message data.
        digest.update(ipad);
    }

    public void update(byte data[])
    {
        digest.update(data);
    }

    public void update(byte data[], int start, int length)
    {
        digest.update(data, start, length);
    }

    public boolean verify(byte mac[], boolean truncbits)
    {
        byte output[] = sign();
        // With truncbits, a shorter MAC is compared with that many leading output bytes, such as
        // 10 of 20; otherwise the lengths must match too.
        if (truncbits && mac.length < output.length)
        {
            byte t[] = new byte[mac.length];
            System.arraycopy(output, 0, t, 0, t.length);
            output = t;
        }
        return Arrays.equals(mac, output);
    }

    public byte[] sign()
    {
        byte output[] = digest.digest();
        // Reused for the outer hash, whose final digest call leaves it empty rather than primed
        // with the inner pad.
        digest.reset();
        digest.update(opad);
        return digest.digest(output);
    }

    public void clear()
    {
        // Returns to the state right after construction, dropping any data added since.
        digest.reset();
        digest.update(ipad);
    }

    public boolean verify(byte mac[])
    {
        return verify(mac, false);
    }

    public int digestLength()
    {
        return digest.getDigestLength();
    }
}
