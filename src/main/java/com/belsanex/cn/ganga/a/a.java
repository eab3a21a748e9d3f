/*
 * Implements a request-state callback whose static helpers compute an MD5 hex string, copy streams
 * in blocks and read a fixed or unbounded number of bytes. The instance holds a request object, a
 * buffer, a listener and a message id. Buffer and request are created in the constructor, while
 * listener and messageId must be assigned before a terminal state arrives. On Finished, the buffer
 * contents are parsed through a factory that has a stub registered under messageId, and the
 * listener gets one success or failure response. Canceled, Error and Stopped send only a failure.
 */
package com.belsanex.cn.ganga.a;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class a implements com.belsanex.cn.ganga.b.s{

    public com.belsanex.cn.ganga.b.b request;
    public com.belsanex.cn.ganga.d.f buffer;
    public IHttpListener listener;
    /**
     * The same id registers the stub and later looks up the parsed entry, so both uses must agree.
     */
    public int messageId;

    public a() {
        request = new com.belsanex.cn.ganga.b.b();
        buffer = new com.belsanex.cn.ganga.d.f();
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
     * characters. Any exception, including a null argument, is printed and turns into a null
     * return.
     */
    public static String a(String s){
        String hexDigits  = "0123456789ABCDEF";
        try{
            byte input[] = s.getBytes();
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(input);
            byte digest[] = messagedigest.digest();
            char hex[] = new char[digest.length * 2];
            int k = 0;
            for(int i = 0; i < digest.length; i++){
                byte value = digest[i];
                // The unsigned shift plus mask takes the high nibble, so byte 0xA7 (-89) yields
                // 'A' here and '7' on the low nibble below.
                int nibble = (value >>> 4) & 0xf;
                hex[k++] = hexDigits.charAt(nibble);
                nibble = value & 0xf;
                hex[k++] = hexDigits.charAt(nibble);
            }
            return new String(hex);
        } catch(Exception exception){
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * A length of 0 copies nothing, a negative length copies until end of stream, and a positive
     * length copies exactly that many bytes or fails on early end. Each written chunk size goes to
     * progress when it is non-null, and checked exceptions leave unchecked through rethrow.
     */
    public static void a(InputStream stream, long length, OutputStream outputstream, int blockSize, com.belsanex.cn.ganga.d.h progress) {
        try{
            if(length == 0L)
                return;
            if(blockSize <= 0)
                blockSize = 4096;
            // Avoids an oversized buffer, so length 100 with blockSize 4096 allocates 100 bytes.
            if(length > 0L && length < blockSize)
                blockSize = (int)length;
            byte buffer[] = new byte[blockSize];
            if(length < 0L){
                while(true){
                    int read = stream.read(buffer, 0, blockSize);
                    if(read < 0)
                        break;
                    // A zero-byte read writes nothing and the loop simply reads again.
                    if(read > 0){
                        outputstream.write(buffer, 0, read);
                        if(progress != null)
                            progress.a(read);
                    }
                }
                return;
            }
            while(length > 0L){
                // Caps each read at what remains, so length 5000 with block 4096 reads up to 4096
                // and then up to 904.
                int read = stream.read(buffer, 0, Math.min((int)length, blockSize));
                if(read < 0)
                    throw new IOException("unexpected end of stream");
                if(read > 0){
                    outputstream.write(buffer, 0, read);
                    if(progress != null)
                        progress.a(read);
                    length -= read;
                }
            }
        } catch(Throwable throwable){
            throw rethrow(throwable);
        }
    }

    public static void a(InputStream inputstream, OutputStream outputstream, int blockSize, com.belsanex.cn.ganga.d.h progress) {
        a(inputstream, -1L, outputstream, blockSize, progress);
    }

    /**
     * Count 0 gives an empty array, a positive count fills exactly count bytes, and a negative
     * count reads everything to end of stream.
     */
    public static byte[] a(InputStream inputStream, int count, int blocksize, com.belsanex.cn.ganga.d.h progress){
        try{
            byte[] result = null;
            if(count == 0){
                result = new byte[0];
                return result;
            }
            if(count > 0){
                result = new byte[count];
                int size;
                for(int offset = 0; offset < count; offset += size){
                    size = inputStream.read(result, offset, count - offset);
                    if(size < 0)
                        throw new IOException("unpected end of stream");
                    // Progress is reported for every read, including reads that return 0.
                    if(progress != null)
                        progress.a(size);
                }
            } else{
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try{
                    a(inputStream, -1L, byteArrayOutputStream, blocksize, progress);
                } finally{
                    // Closing a ByteArrayOutputStream keeps its contents, so toByteArray still
                    // returns all copied bytes.
                    byteArrayOutputStream.close();
                }
                result = byteArrayOutputStream.toByteArray();
            }
            return result;
        } catch(Throwable throwable){
            throw rethrow(throwable);
        }
    }

    @Override
    public final void a(com.belsanex.cn.ganga.b.d state) {
        if (state != com.belsanex.cn.ganga.b.d.Started){
            if (state != com.belsanex.cn.ganga.b.d.Canceled && state != com.belsanex.cn.ganga.b.d.Error
                    && state != com.belsanex.cn.ganga.b.d.Stopped){
                if (state == com.belsanex.cn.ganga.b.d.Finished){
                    try{
                        byte[] rawData = com.belsanex.cn.ganga.d.a.a(buffer.a(), 7);
                        com.belsanex.cn.ganga.c.r cfgMsgFactory = new com.belsanex.cn.ganga.c.r();
                        // The stub is registered under messageId before parsing so that the lookup
                        // by the same id can find the entry.
                        com.belsanex.cn.ganga.c.e stubMsg = new com.belsanex.cn.ganga.c.e(messageId);
                        cfgMsgFactory.a(messageId, stubMsg);
                        com.belsanex.cn.ganga.c.p jsonPkg = cfgMsgFactory.a(rawData);
                        if (jsonPkg != null ){
                            // A non-matching entry type throws ClassCastException, which the catch
                            // below turns into a failure response.
                            com.belsanex.cn.ganga.c.c mainStub = (com.belsanex.cn.ganga.c.c)jsonPkg.a(messageId);
                            if (mainStub != null && mainStub.a != null) {
                                IPR ipr = new IPR(mainStub.a.a());
                                listener.response(true, ipr, "");
                                // Returning here prevents the failure response below from also
                                // firing.
                                return;
                            }
                        }
                    } catch (Throwable throwable){
                        // Parse errors are printed and logged under tag "ga", then fall through to
                        // the failure response, as do a null package or a missing stub.
                        throwable.printStackTrace();
                        com.belsanex.cn.ganga.d.c.b("ga", throwable.toString());
                    }
                    listener.response(false, null, "");
                }
            } else {
                listener.response(false, null, "");
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass uncaught; the RuntimeException return
        // type only lets callers write throw rethrow(t), since the method never returns.
        throw (T) thrown;
    }
}
