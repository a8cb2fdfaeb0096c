/*
 * Immutable condition pairing a combining matcher with an ordered list of partitions, plus a
 * condition type and label. equals and hashCode look only at the matcher and each partition's size
 * and treatment, so two conditions differing just in type or label are equal and hash alike.
 */
package com.bellavia;

import io.split.android.engine.matchers.CombiningMatcher;

import io.split.android.client.dtos.ConditionType;
import io.split.android.client.dtos.Partition;

import java.util.List;

public final class SplitCondition {
   public final ConditionType conditionType;
   public final String label;
   public final CombiningMatcher matcher;
   public final List partitions;

   public SplitCondition(ConditionType conditionType, CombiningMatcher matcher, List partitions, String label) {
      this.conditionType = conditionType;
      this.matcher = matcher;
      this.partitions = partitions;
      this.label = label;
   }

   public boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (this == other) {
         return true;
      } else if (!(other instanceof SplitCondition)) {
         return false;
      } else {
         SplitCondition that = (SplitCondition)other;
         List otherPartitions = that.partitions;
         boolean result = this.matcher.equals(that.matcher);
         if (!result) {
            return false;
         } else {
            List ownPartitions = this.partitions;
            // Partitions are compared pairwise by position, so the same partitions in another
            // order make the conditions unequal.
            if (ownPartitions.size() != otherPartitions.size()) {
               return false;
            } else {
               for(int i = 0; i < ownPartitions.size(); ++i) {
                  Partition partition = (Partition)ownPartitions.get(i);
                  Partition otherPartition = (Partition)otherPartitions.get(i);
                  // The loop runs to the end and ANDs each result in, so one differing size or
                  // treatment yields false.
                  result &= partition.size == otherPartition.size && partition.treatment.equals(otherPartition.treatment);
               }

               return result;
            }
         }
      }
   }

   public int hashCode() {
      // The seed 527 is 17 * 31; each partition then folds its treatment through HashUtils.combine
      // and adds its size, so partition order changes the hash.
      int matcherHash = this.matcher.hashCode() + 527;

      int partitionsHash = 17;
      for (Partition partition : (List<Partition>)this.partitions) {
         partitionsHash = HashUtils.combine(partitionsHash * 31, 31, partition.treatment) + partition.size;
      }

      return matcherHash * 31 + partitionsHash;
   }

   /**
    * Renders the matcher, then comma-separated size:treatment pairs, e.g. a matcher followed by "
    * then split 50:on,50:off".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.matcher);
      builder.append(" then split ");

      boolean first = true;
      for (Partition partition : (List<Partition>)this.partitions) {
         if (!first) {
            builder.append(',');
         }

         builder.append(partition.size);
         builder.append(':');
         builder.append(partition.treatment);
         first = false;
      }

      return builder.toString();
   }
}
